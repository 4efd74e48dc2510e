/*
 * Wrap-content dialog whose right button closes it and opens the system date and time settings
 * screen; back or an outside touch also closes it.
 */
package com.dalrevex.dj.business_api.view.dialog;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dalrevex.common_api.ui.dialog.AbstractDialog;
import com.dalrevex.dj.business_api.R;

/**
 * 日期弹窗
 */
public class DateSettingsDialog extends AbstractDialog implements View.OnClickListener {
    private View rightButton;

    public DateSettingsDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setScreen(AbstractDialog.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time;
    }

    @Override
    protected void init(View v) {
        rightButton = v.findViewById(R.id.mRightButton);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the right button reacts, and the dialog is dismissed before the settings screen is
        // launched.
        if (v==rightButton){
            dismiss();
            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        }
    }

}
