/*
 * Task-side listener keyed on DownloadInfo; DownloadService's broadcaster implements it to forward
 * each event to remote clients by download id.
 */
package com.dalrevex.common_api.callback;

import com.dalrevex.common_api.DownloadInfo;

public interface  DownloadTaskListener {
    void onStart2(DownloadInfo request);
    void onProgress(long fileSize, long downloadSize, DownloadInfo request);
    void onFailed(String msg, DownloadInfo request);
    void onSuccess(DownloadInfo request);
    void onWarning(int code, DownloadInfo request);
    void onError(String msg,DownloadInfo request);
}
