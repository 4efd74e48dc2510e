/*
 * Downloads the update package through DownloadManager, shows its progress in a system
 * notification and reports to an onProgressCallback, normally UpdataDialog. One shared instance
 * holds the URL, checksum, builder and callback set by initialize, which must run before any
 * listener event. start reuses that builder, so a retry downloads the same file again.
 * Notifications are posted only when ActivityStack has a top activity, while the progress and
 * success callbacks run either way. A failure reported as "error" deletes the file and retries;
 * other failures end in onUpdataError.
 */
package com.dalrevex.dj.business_api.net.updata;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.base.FileUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.log.Logger;
import com.dalrevex.base.toast.ToastUtils;
import com.dalrevex.common_api.callback.DownloadListener;
import com.dalrevex.common_api.download.DownloadManager;
import com.dalrevex.common_api.download.DownloadRequest;
import com.dalrevex.common_api.ui.notification.NotificationManager;
import com.dalrevex.dj.business_api.R;
import com.dalrevex.dj.business_api.utils.ApkInstaller;
import com.dalrevex.dj.business_api.view.toast.ToastManager;

import java.io.File;

class UpdataTask implements DownloadListener {

    private static final String TAG = "UpdataTask";

    private static class Factory {
        private final static UpdataTask mInstance = new UpdataTask();
    }

    public static UpdataTask getInstance() {
        return Factory.mInstance;
    }

    /**
     * Kept between retries so start can set up and send the same request again.
     */
    private DownloadManager.Builder mBuilder;
    /**
     * Counts "error" failures since the last initialize.
     */
    private int mFailCount;
    private String mUrl;
    private String mName;
    private String mMd5;
    private onProgressCallback mCallback;

    private UpdataTask() {
    }

    void initialize(@NonNull Context context,
                    @Nullable String md5,
                    @NonNull String url,
                    @NonNull onProgressCallback callback) {

        // An empty URL only shows a toast; no state changes and the callback receives nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("下载地址不能为空");
            return;
        }

        mMd5 = md5;
        mUrl = url;
        mCallback = callback;
        // Resetting the counter gives each new download its own retry budget.
        mFailCount = 0;
        mName = context.getString(R.string.dj_app_name);
        mBuilder = DownloadManager.Builder.create(context);

        start();
    }

    private void start() {
        // The file name is the URL text from its last slash on, slash included, so a URL ending in
        // /app.apk gives the download dir, a separator and /app.apk. The launcher icon id is
        // passed as the priority, and the notifications read it back with getPriority as their
        // icons.
        mBuilder.setName(mName)
                .setPath(FileUtils.getDownloadDir() + File.separator
                        + mUrl.substring(mUrl.lastIndexOf("/")))
                .setPriority(R.mipmap.dj_launcher)
                .setMd5(mMd5)
                .setUrl(mUrl);

        DownloadManager.getInstance().start(mBuilder, this);
    }

    @Override
    public void onStart(DownloadRequest req) {
        Activity activity = ActivityStack.getTopActivity();
        if (null != activity) {
            try {
                NotificationManager.NotificationOptions options = new NotificationManager.NotificationOptions();
                options.setId(req.getTaskId());
                options.setSmallIcon(req.getPriority());
                options.setLargeIcon(req.getPriority());
                options.setText(activity.getString(R.string.start_download));
                options.setTitle(req.getName2());
                options.setWhen(System.currentTimeMillis());
                NotificationManager.getInstance().showNotification(activity, "download", options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a notification could be shown, so the dialog resets its bar in both
        // cases.
        mCallback.onUpdataStart();
    }

    @Override
    public void onProgress(long len1, long len2, DownloadRequest req) {
        Activity activity = ActivityStack.getTopActivity();
        if (null != activity) {
            try {
                NotificationManager.NotificationOptions options = new NotificationManager.NotificationOptions();
                options.setId(req.getTaskId());
                options.setSmallIcon(req.getPriority());
                options.setLargeIcon(req.getPriority());
                // A percentage is shown only when the total is known and not exceeded, so 512 of
                // 2048 bytes gives 25%; otherwise the raw byte count is shown.
                if (len2 > 0 && len2 >= len1) {
                    int percent = (int) (len1 * 100 / len2);
                    options.setText(percent + "%");
                    // At 100% the notification gets a tap action that opens the installer for the
                    // downloaded file.
                    if (percent == 100) {
                        options.setContentIntent(PendingIntent.getActivity(activity, 0,
                                ApkInstaller.buildInstallIntent(req.getPath()), 0));
                    }
                } else {
                    options.setText(len1 + "");
                }
                // While the total is unknown, the notification's progress fields are left unset.
                if (len2 > 0) {
                    options.setMaxProgress((int) len2);
                    options.setProgress((int) len1);
                    options.setIndeterminate(false);
                }
                options.setTitle(req.getName2());
                options.setWhen(System.currentTimeMillis());
                NotificationManager.getInstance().showNotification(activity, "download", options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog gets the same whole percent, or 0 while the total is unknown.
        if (len2 > 0) {
            mCallback.onUpdataProgress((int) (len1 * 100 / len2));
        } else {
            mCallback.onUpdataProgress(0);
        }
    }

    @Override
    public void onSuccess(DownloadRequest req) {
        Logger.logError(TAG + "   onSuccess");
        Activity activity = ActivityStack.getTopActivity();
        if (null != activity) {
            try {
                // The success notification opens the installer when tapped, while the callback
                // below installs directly through the dialog.
                Intent intent =
                        ApkInstaller.buildInstallIntent(req.getPath());
                NotificationManager.NotificationOptions options = new NotificationManager.NotificationOptions();
                options.setId(req.getTaskId());
                options.setSmallIcon(req.getPriority());
                options.setLargeIcon(req.getPriority());
                options.setText(activity.getString(R.string.download_success));
                options.setContentIntent(PendingIntent.getActivity(activity,
                        0, intent, 0));
                options.setTitle(req.getName2());
                options.setWhen(System.currentTimeMillis());
                NotificationManager.getInstance().showNotification(activity, "download", options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCallback.onUpdataSuccess(req.getPath());
    }

    @Override
    public void onWarning(int errCode, DownloadRequest req) {
        // Warnings are only logged; the download and the callback are not touched.
        Logger.logError(TAG + "   onWarning");
    }

    @Override
    public void onFailed(String reason, DownloadRequest req) {
        Logger.logError(TAG + "   " + reason);
        Activity activity = ActivityStack.getTopActivity();
        if (null != activity) {
            // For "error", the partial file is deleted and the download restarted. The count is
            // checked before it is increased, so failures at counts 0 to 4 retry, and the sixth
            // such failure shows the limit toast and calls onUpdataError.
            if (reason.equals("error")) {
                try {
                    NotificationManager.getInstance().cancelNotification(activity, req.getTaskId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastManager.getInstance().showAtBottom(activity.getString(R.string.file_error));
                FileUtils.delete(req.getPath());
                if (mFailCount < 5) {
                    start();
                } else {
                    ToastManager.getInstance().showAtBottom(activity.getString(R.string.error_max));
                    mCallback.onUpdataError();
                }
                mFailCount++;
                return;
            }
            // Other reasons get a matching toast when the reason is known, then a failed
            // notification before the error callback.
            if (reason.equals("create_error")) {
                ToastUtils.show(activity.getString(R.string.create_file_failed));
            }
            if (reason.equals("net_error")) {
                ToastUtils.show(activity.getString(R.string.net_error));
            }
            try {
                NotificationManager.NotificationOptions options = new NotificationManager.NotificationOptions();
                options.setId(req.getTaskId());
                options.setSmallIcon(req.getPriority());
                options.setLargeIcon(req.getPriority());
                options.setText(activity.getString(R.string.download_failed));
                options.setTitle(req.getName2());
                options.setWhen(System.currentTimeMillis());
                NotificationManager.getInstance().showNotification(activity, "download", options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for every reason other than "error", and for "error" too when no activity is on
        // the stack, in which case no retry happens.
        mCallback.onUpdataError();
    }

    /**
     * Implemented by whatever receives download events; progress is a whole percent of the bytes
     * received, and the success path points at the saved file.
     */
    public interface onProgressCallback {

        void onUpdataStart();

        /**
         * percent.
         */
        void onUpdataProgress(int progress);

        /**
         * path.
         */
        void onUpdataSuccess(String path);

        void onUpdataError();
    }

}
