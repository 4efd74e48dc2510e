/*
 * Implements every DownloadListener method with an empty body, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package com.dalrevex.common_api.callback;

import com.dalrevex.common_api.download.DownloadRequest;

public class DownloadListenerAdapter implements DownloadListener {
    @Override
    public void onStart(DownloadRequest request) {

    }

    @Override
    public void onProgress(long fileSize, long downloadSize, DownloadRequest request) {

    }

    @Override
    public void onFailed(String msg, DownloadRequest request) {

    }

    @Override
    public void onWarning(int code, DownloadRequest request) {

    }

    @Override
    public void onSuccess(DownloadRequest request) {

    }
}
