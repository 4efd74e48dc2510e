/*
 * Receives a download's lifecycle events, each paired with its DownloadRequest; progress reports
 * the file size and the downloaded size.
 */
package com.dalrevex.common_api.callback;

import com.dalrevex.common_api.download.DownloadRequest;

public interface DownloadListener {

    void onStart(DownloadRequest request);

    void onProgress(long fileSize, long downloadSize, DownloadRequest request);

    void onFailed(String msg, DownloadRequest request);

    void onWarning(int code, DownloadRequest request);

    void onSuccess(DownloadRequest request);
}
