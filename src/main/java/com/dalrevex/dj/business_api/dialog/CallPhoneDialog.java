/*
 * Builds a dialog that shows a phone number. Its confirm button opens the dialler with the number
 * filled in, and cancel only closes the dialog.
 */
package com.dalrevex.dj.business_api.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before dialling the number; the call itself is placed by the dialler.
 */
public class CallPhoneDialog {
    private final AlertDialog.Builder builder;

    public CallPhoneDialog(Context context, String number) {
        // ACTION_DIAL needs no call permission, because the user still presses call in the
        // dialler; the number is put into the tel: URI as given.
        builder = new AlertDialog.Builder(context)
                .setMessage(number)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))));
    }

    public void show() {
        builder.show();
    }
}
