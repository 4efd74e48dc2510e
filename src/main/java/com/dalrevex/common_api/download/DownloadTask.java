/*
 * Performs one HTTP download synchronously on the calling thread and reports each stage to a
 * DownloadTaskListener, which must be set before execute. After a connectivity check, a HEAD
 * request asks for the size and prepareFile decides whether an existing final file already
 * completes the task or the temp file must be set up. A ranged GET then resumes from the temp
 * file's current length, appending bytes with progress ticks until done or cancelled. A complete
 * temp file is renamed to the final path and checked against the expected md5.
 */
package com.dalrevex.common_api.download;

import com.dalrevex.base.FileUtils;
import com.dalrevex.base.NetworkUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.callback.Ticker;
import com.dalrevex.base.log.Logger;
import com.dalrevex.base.security.Md5Utils;
import com.dalrevex.common_api.DownloadInfo;
import com.dalrevex.common_api.callback.DownloadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    /**
     * A single static client is shared by all tasks so OkHttp can pool connections and threads
     * across downloads.
     */
    private static OkHttpClient httpClient = new OkHttpClient();
    private DownloadTaskListener listener;
    /**
     * Written by cancel and polled through the Ticker while bytes are written; volatile makes a
     * write from another thread visible to that loop.
     */
    private volatile boolean cancelled = false;

    private DownloadTask() {
    }

    public static DownloadTask newInstance() {
        return new DownloadTask();
    }

    public void setListener(DownloadTaskListener listener) {
        this.listener = listener;
    }

    public void execute(DownloadInfo info) {
        listener.onStart2(info);
        Logger.logError("DownloadTask    :   start开始 " + System.currentTimeMillis());
        if (!NetworkUtils.isNetworkConnected(ActivityStack.getApplication())) {
            Logger.logError("DownloadTask    :   错误，原因没有网络 " + System.currentTimeMillis());
            listener.onError("net_error", info);
            return;
        }
        final File file = new File(info.getFilePath());
        Logger.logError("DownloadTask    :   第一次获取文件长度 " + System.currentTimeMillis());
        long tempLength;
        final long contentLength = fetchContentLength(info.getUrl());
        // A true result means the listener already has the outcome, so execute has nothing left to
        // do.
        if (prepareFile(contentLength, info, file)) {
            return;
        }
        Logger.logError("DownloadTask    :   第一次获取文件长度结束 " + System.currentTimeMillis());
        InputStream is = null;
        File tempFile = new File(info.getTempPath());
        // The resume point is the number of bytes already in the temp file, or 0 when that file is
        // absent.
        long start = tempFile.length();
        try {
            Logger.logError("DownloadTask    :   开始网络请求 " + System.currentTimeMillis());
            Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + start + "-")
                .url(info.getUrl())
                .build();
            Response response = httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            Logger.logError("DownloadTask    :   网络请求结束 " + System.currentTimeMillis());
            if (body == null) {
                listener.onError("net_error", info);
                return;
            }
            if (!response.isSuccessful()) {
                body.close();
                listener.onError("error", info);
                return;
            }
            long total = contentLength;
            if (total <= 0) {
                // With no length from the HEAD request, the total is rebuilt from this response:
                // 600 remaining bytes after start 400 give 1000, which prepareFile then checks as
                // if it came from HEAD.
                total = body.contentLength() + start;
                if (prepareFile(total, info, file)) {
                    body.close();
                    return;
                }
            }
            final long finalTotal = total;
            is = body.byteStream();
            // Appends to the temp file from offset start; the value passed to tick is reported as
            // the current count against finalTotal, and isDone returns true once cancel has been
            // called.
            FileUtils.writeStream(is, tempFile, start, new Ticker() {
                @Override
                public void tick(long end) {
                    listener.onProgress(end, finalTotal, info);
                }

                @Override
                public boolean isDone() {
                    return cancelled;
                }
            });

            // A cancelled task stops with no listener call, and the partial temp file is left in
            // place.
            if (cancelled) return;

            tempLength = tempFile.length();
            // The download is complete when the temp file has bytes and either matches the known
            // total or no total is known.
            if (tempLength > 0 && (tempLength == total || total <= 0)) {
                if (!tempFile.renameTo(file)) {
                    info.delete(info.getTempPath());
                }
                String fileMD5;
                try (InputStream fileStream = new FileInputStream(file)) {
                    fileMD5 = Md5Utils.md5(fileStream);
                }
                String expectedMd5 = info.getMd5();
                // A missing or empty expected md5 skips the check; a mismatch deletes the final
                // file and reports "error".
                if (expectedMd5 != null && !"".equals(expectedMd5)
                    && (fileMD5 == null || !fileMD5.equals(expectedMd5))) {
                    FileUtils.deleteFile(info.getFilePath());
                    listener.onError("error", info);
                    return;
                }
                // onFailed carries the md5 computed for the finished file, and onSuccess is sent
                // right after it.
                listener.onFailed(fileMD5, info);
                listener.onSuccess(info);
            } else {
                // A temp file longer than the total is deleted; a shorter one is kept, so the next
                // execute resumes from its length.
                if (tempLength > 0 && tempLength > total) {
                    FileUtils.deleteFile(info.getTempPath());
                }
                // The error code separates a lost connection ("net_error") from other failures.
                if (!NetworkUtils.isNetworkConnected(ActivityStack.getApplication())) {
                    listener.onError("net_error", info);
                } else {
                    listener.onError("error", info);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (!NetworkUtils.isNetworkConnected(ActivityStack.getApplication())) {
                listener.onError("net_error", info);
            } else {
                listener.onError("failed", info);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when execute must stop because the listener was already told the result. An
     * unknown length (0 or below) only sends onWarning with that value and returns false.
     * Otherwise the existing final file decides: a smaller remote size is an error, an equal size
     * completes the task after the md5 check, and any other case clears the final file and makes
     * sure the temp file exists.
     */
    private boolean prepareFile(final long contentLength, DownloadInfo info, File file) {
        if (contentLength <= 0) {
            listener.onWarning((int) contentLength, info);
        } else {
            long fileSize = file.length();
            // A non-empty final file makes its temp file obsolete. For example, remote 1000 with a
            // 400-byte final file deletes the temp file and then the final file, so the download
            // restarts from 0; with no final file, a 400-byte temp file is kept and resumed.
            if (fileSize != 0) {
                FileUtils.deleteFile(info.getTempPath());
            }
            if (fileSize != 0 && contentLength < fileSize) {//文件大小出现了异常
                listener.onError("error", info);
                return true;
            } else if (fileSize != 0 && contentLength == fileSize) {//文件下载完成了
                try {
                    Logger.logError("DownloadTask    :   开始生成md5 " + System.currentTimeMillis());
                    String fileMD5;
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        fileMD5 = Md5Utils.md5(inputStream);
                    }
                    Logger.logError("DownloadTask    :   md5生成完成 " + System.currentTimeMillis());

                    if (info.getMd5() == null || "".equals(info.getMd5())) {
                        listener.onSuccess(info);
                    } else {
                        if (fileMD5 != null && fileMD5.equals(info.getMd5())) {
                            listener.onSuccess(info);
                        } else {
                            listener.onError("error", info);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onError("error", info);
                }
                return true;
            }
            // Reached only when no complete final file applies; the parent directory is created
            // before the temp file is created inside it.
            FileUtils.deleteFile(info.getFilePath());
            FileUtils.createDir(new File(info.getFilePath()).getParent());
            FileUtils.createFile(info.getTempPath());
            if (!new File(info.getTempPath()).exists()) {
                listener.onError("create_error", info);
                return true;
            }
        }
        return false;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Returns the length reported for the HEAD response, which OkHttp gives as -1 when unknown; 0
     * when the response has no body; and -1 for a non-successful status, an IOException or a
     * NullPointerException.
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder()
            .url(url)
            .head()
            .build();
        // try-with-resources closes the response on every path out of this block.
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return 0;
                }
                return responseBody.contentLength();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
