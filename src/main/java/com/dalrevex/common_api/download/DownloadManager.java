/*
 * Client-side entry point for file downloads. start validates a Builder and turns it into a
 * DownloadRequest with a fresh task id. It records the request and its listener in the binder
 * callback, then starts and binds DownloadService with a DownloadInfo copy. Once the binding
 * connects, the callback stub is registered with the service, which reports each task's stages by
 * id. Each report is posted to the main thread, looked up by id, and handed to that task's
 * listener, or to the default adapter when none was stored; success and error remove the task's
 * entries.
 */
package com.dalrevex.common_api.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.base.FileUtils;
import com.dalrevex.common_api.DownloadClient;
import com.dalrevex.common_api.DownloadInfo;
import com.dalrevex.common_api.DownloadServer;
import com.dalrevex.common_api.callback.DownloadListener;
import com.dalrevex.common_api.callback.DownloadListenerAdapter;
import com.dalrevex.common_api.pool.cache.CacheManager;

import java.io.File;

/**
 * Reached through getInstance as a single process-wide instance; start is synchronized so id
 * generation and callback bookkeeping from several threads do not interleave.
 */
public class DownloadManager {
    /**
     * Set only by the connection callbacks: the proxy once bound, and null after
     * onServiceDisconnected.
     */
    private DownloadServer service;
    /**
     * Fallback listener installed into callback on every start and used for task ids without a
     * listener entry.
     */
    private DownloadListener defaultListener = new DownloadListenerAdapter();
    /**
     * One connection object is reused for every bindService call made by startDownloadService.
     */
    private DownloadServiceConnection serviceConnection = new DownloadServiceConnection();
    /**
     * Binder stub that receives the service's per-task reports and holds the request and listener
     * tables keyed by task id.
     */
    private DownloadCallback callback = new DownloadCallback();

    public static DownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    private class DownloadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Wraps the raw binder into the DownloadServer proxy, then registers callback so
                // later reports reach this side; a RemoteException during registration is only
                // printed, leaving the proxy set but not registered.
                DownloadManager.this.service = DownloadServer.DownloadServerStub.asInterface(service);
                DownloadManager.this.service.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Registration is redone only by the next onServiceConnected.
            DownloadManager.this.service = null;
        }
    }

    private class DownloadCallback extends DownloadClient.DownloadClientStub {
        /**
         * Binder calls arrive on binder threads; posting through this main-looper handler makes
         * every listener call run on the main thread, in the order the posts were made.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Both tables are filled by start before the service is started, so the first report for
         * an id finds its entries.
         */
        private SparseArray<DownloadRequest> requests = new SparseArray<>();
        private SparseArray<DownloadListener> listeners = new SparseArray<>();
        /**
         * Fallback passed to listeners.get when a task id has no entry.
         */
        private DownloadListener listener;

        void setListener(DownloadListener listener) {
            this.listener = listener;
        }

        void putListener(int taskId, DownloadListener listener) {
            // append is cheapest for a key above all existing keys, which holds here because each
            // generated task id is larger than the previous one.
            listeners.append(taskId, listener);
        }

        void putRequest(int taskId, DownloadRequest request) {
            requests.append(taskId, request);
        }

        @Override
        public void onStart3(int taskId) throws RemoteException {
            handler.post(() -> dispatchStart(taskId));
        }

        private void dispatchStart(int taskId) {
            DownloadRequest request = requests.get(taskId);
            // get with a fallback returns the default listener when no listener was stored for the
            // id; request is null for an id that was never put or was already removed.
            listeners.get(taskId, listener).onStart(request);
        }

        @Override
        public void onProgress2(int taskId, long current, long total) throws RemoteException {
            handler.post(() -> dispatchProgress(taskId, current, total));
        }

        private void dispatchProgress(int taskId, long current, long total) {
            DownloadRequest request = requests.get(taskId);
            listeners.get(taskId, listener).onProgress(current, total, request);
        }

        @Override
        public void onFailed2(int taskId, String fileMd5) throws RemoteException {
            handler.post(() -> {
                // No listener is notified here: the reported md5 is stored in CacheManager under
                // the request's URL, and Builder.build reads that entry back as the expected md5
                // when a later request for the same URL sets none. Nothing is stored once the task
                // has been removed.
                DownloadRequest request = requests.get(taskId);
                if (request != null) {
                    CacheManager.getInstance().putString(request.getUrl(), fileMd5);
                }
            });
        }

        @Override
        public void onSuccess2(int taskId) throws RemoteException {
            handler.post(() -> dispatchSuccess(taskId));
        }

        private void dispatchSuccess(int taskId) {
            DownloadRequest request = requests.get(taskId);
            listeners.get(taskId, listener).onSuccess(request);
            // Success is terminal for the task, so both table entries are dropped after the
            // listener runs; a later report for this id would reach the default listener with a
            // null request.
            removeTask(taskId);
        }

        @Override
        public void onWarning2(int taskId, int warning) throws RemoteException {
            handler.post(() -> dispatchWarning(taskId, warning));
        }

        private void dispatchWarning(int taskId, int warning) {
            DownloadRequest request = requests.get(taskId);
            listeners.get(taskId, listener).onWarning(warning, request);
        }

        @Override
        public void onError(int taskId, String message) throws RemoteException {
            handler.post(() -> dispatchFailed(taskId, message));
        }

        private void dispatchFailed(int taskId, String message) {
            DownloadRequest request = requests.get(taskId);
            listeners.get(taskId, listener).onFailed(message, request);
            // Errors are terminal in the same way as success, so the entries are removed here too.
            removeTask(taskId);
        }

        private void removeTask(int taskId) {
            requests.remove(taskId);
            listeners.remove(taskId);
        }
    }

    /**
     * The service is started on API level 26 and above with startForegroundService, and below that
     * with startService. It is then bound, so the callback is registered once the connection is
     * made. Each start delivers its DownloadInfo through the "INFO" extra.
     */
    private void startDownloadService(Context context, DownloadInfo info) {
        // An Application is used as is; any other context is replaced by its application context
        // before the service is started and bound, so the binding does not depend on the caller's
        // lifetime.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // The intent's component is built with the application context as its package context.
        Intent i = new Intent(context,
            DownloadService.class);
        i.putExtra("INFO", info);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
        context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 启动文件下载
     *
     * @param builder  request创建器
     * @param listener 下载回调
     * @return 返回该下载任务的唯一id
     */
    public synchronized int start(@NonNull Builder builder, DownloadListener listener) {
        // Throws NullPointerException before any state changes if the context or URL is missing.
        builder.validate();
        DownloadRequest request = builder.build();
        // Runs under this method's lock, which is what keeps lastTaskId consistent across callers.
        int taskId = generateTaskId();
        request.setTaskId(taskId);
        callback.setListener(defaultListener);
        // Both entries are in place before the service is started, so no report for this id can
        // arrive before them.
        callback.putRequest(request.getTaskId(), request);
        callback.putListener(request.getTaskId(), listener);
        // The task id must already be set, since it is copied into the DownloadInfo; icon and
        // extra are not copied and stay only in the stored request that listeners receive.
        DownloadInfo info = toInfo(request);
        startDownloadService(builder.context, info);
        return taskId;
    }

    /**
     * Starts below any id that can be generated, so the first id is never bumped.
     */
    private int lastTaskId = -1;

    /**
     * The id is the current time in millis modulo 10^9, which always fits in an int. For example,
     * 1700000123456 gives a baseTime of 1700000000000 and an id of 123456. If that is not larger
     * than the previous id, the previous id plus one is used instead.
     */
    private int generateTaskId() {
        long time = System.currentTimeMillis();
        long baseTime = time / 1000000000 * 1000000000;
        int taskId = (int) (time - baseTime);
        // This keeps ids strictly increasing within the process even for several starts in one
        // millisecond: two calls at time ...123456 yield 123456 and then 123457.
        if (taskId <= lastTaskId) {
            taskId = lastTaskId + 1;
        }
        lastTaskId = taskId;
        return taskId;
    }

    private DownloadInfo toInfo(DownloadRequest request) {
        return new DownloadInfo(
            request.getTaskId(),
            request.getName2(),
            request.getPath(),
            request.getDirectory(),
            request.getMd5(),
            request.getUrl(),
            request.getPriority()
        );
    }

    /**
     * Collects download options; start calls validate and then build, and only the context and url
     * are required.
     */
    public static class Builder {
        private String name;
        private String path;
        private String url;
        private String directory;
        private String md5;
        private Bitmap icon;
        private int priority;
        private Object extra;
        /**
         * Also used by start to start and bind the service.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public static Builder create(@NonNull Context context) {
            return new Builder(context);
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder setPath(@NonNull String path) {
            this.path = path;
            return this;
        }

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        void validate() {
            // Only the context and url are checked; name, path and md5 may stay null and are
            // filled in by build.
            if (context == null) {
                throw new NullPointerException("Context is not be null");
            } else if (url == null) {
                throw new NullPointerException("FileUrl is not be null");
            }
        }

        DownloadRequest build() {
            DownloadRequest request;
            // Four cases by which of name and path are set: both are used as given; a name alone
            // is placed under FileUtils.getBaseDir(); a path alone lets DownloadRequest take the
            // name from its last element; with neither, DownloadRequest picks a base-dir path
            // named after the current time.
            if (name != null && path != null) {
                request = new DownloadRequest(name, path, url, extra);
            } else if (name != null) {
                // For example, the name "a.apk" gives getBaseDir() + "/a.apk" where the separator
                // is '/'.
                String path = FileUtils.getBaseDir() + File.separator + name;
                request = new DownloadRequest(name, path, url, extra);
            } else if (path != null) {
                request = new DownloadRequest(path, url);
                // This constructor takes no extra, so extra is set afterwards, as in the other
                // branches.
                request.setExtra(extra);
            } else {
                request = new DownloadRequest(url);
                request.setExtra(extra);
            }
            // A null or empty directory is replaced by one derived from the request's final path.
            if (directory == null || "".equals(directory)) {
                request.setDirectory(defaultPath(context, request.getPath()));
            } else {
                request.setDirectory(directory);
            }
            request.setIcon(icon);
            request.setPriority(priority);
            if (md5 == null || "".equals(md5)) {
                // Without an explicit md5, the value that the callback's onFailed2 cached for this
                // URL is used; it is null when nothing was cached, and the builder keeps it for
                // any later build.
                md5 = (String) CacheManager.getInstance().get(url);
            }
            request.setMd5(md5);
            return request;
        }


        String lastPathSegment(String path) {
            // Returns the text after the last '/': "/a/b.apk" gives "b.apk", a string without '/'
            // comes back whole because lastIndexOf returns -1, and a trailing '/' gives "".
            return path.substring(path.lastIndexOf("/") + 1);
        }

        String defaultPath(Context context, String path) {
            // From Android 10 (Q) the file goes under the public Downloads directory; older
            // versions use a hidden .downloadCache folder under the cache root. For example, the
            // path "/x/y.apk" gives rootDir + "/y.apk".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String rootDir = FileUtils.getPublicDir(context, Environment.DIRECTORY_DOWNLOADS);
                // With no public directory available, the path itself becomes the root, so
                // "/x/y.apk" becomes "/x/y.apk/y.apk".
                if (rootDir == null) {
                    rootDir = path;
                }
                return rootDir + File.separator + lastPathSegment(path);
            } else {
                String rootDir = FileUtils.getCacheRoot();
                return rootDir + File.separator + ".downloadCache" + File.separator + lastPathSegment(path);
            }
        }
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is created when getInstance first touches InstanceHolder, and
         * class initialization makes that creation happen only once across threads.
         */
        private final static DownloadManager instance = new DownloadManager();
    }
}
