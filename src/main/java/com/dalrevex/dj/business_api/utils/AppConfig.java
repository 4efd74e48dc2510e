/*
 * Static helpers: copy text to the clipboard as a plain-text clip, encode a bitmap as PNG bytes,
 * and read the app's label, plus a flag tied to MainActivity.
 */
package com.dalrevex.dj.business_api.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class AppConfig {
    /**
     * True while MainActivity exists.
     */
    public static boolean isMainActivityAlive = false;

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
