/*
 * Declares the callbacks a share flow reports through: a coded response with JSON and a request
 * code, a saved bitmap, or an error message.
 */
package com.dalrevex.dj.sign.callback;

import android.graphics.Bitmap;

import org.json.JSONObject;

public interface ShareCallback {

    void onResponse(int status, int code, String message, JSONObject jsonObject, int requestCode);

    void onImageSaved(Bitmap loadedImage, String imageUri);

    void onError(String msg);
}
