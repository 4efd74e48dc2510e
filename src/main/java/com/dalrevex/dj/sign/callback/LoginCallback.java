/*
 * Declares the callbacks a login flow reports through: a received user token, a coded response
 * carrying JSON and a sequence number, and a saved bitmap.
 */
package com.dalrevex.dj.sign.callback;

import android.graphics.Bitmap;

import org.json.JSONObject;

public interface LoginCallback {

    void onTokenReceived(com.qihoo360.accounts.api.request.model.UserTokenInfo tokenInfo);

    void onResponse(int status, int code, String message, JSONObject jsonObject, int sequence);

    void onImageSaved(Bitmap loadedImage, String imageUri);
}
