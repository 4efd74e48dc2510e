/*
 * Runs downloads in an Android service that is both started and bound, and relays their events to
 * remote clients. Each start intent carries a DownloadInfo. The service counts it as active, goes
 * foreground with a notification on Android O and above, and hands the task to TaskScheduler keyed
 * by download id. A DownloadTask then executes with ServiceEventBroadcaster as its listener, which
 * fans each event out to every registered DownloadClient. Clients bind through ClientBinder to
 * register callbacks or cancel a task, and the workers map lets cancellation reach a running task.
 */
package com.dalrevex.common_api.download;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.SparseArray;

import com.dalrevex.base.log.Logger;
import com.dalrevex.common_api.DownloadClient;
import com.dalrevex.common_api.DownloadInfo;
import com.dalrevex.common_api.DownloadServer.DownloadServerStub;
import com.dalrevex.common_api.callback.DownloadTaskListener;
import com.dalrevex.common_api.pool.executor.TaskScheduler;
import com.dalrevex.common_api.ui.notification.NotificationManager;

import java.util.concurrent.atomic.AtomicInteger;

public class DownloadService extends Service {

    /**
     * Maps each download id to the task now executing. Every access locks on the map itself,
     * because task runs add and remove entries while binder calls look them up.
     */
    private SparseArray<DownloadTask> workers = new SparseArray<>();
    /**
     * Created in onCreate rather than at field initialization, and killed in onDestroy.
     */
    private CallbackList callbacks;
    private ClientBinder binder = new ClientBinder();
    private ServiceEventBroadcaster taskListener = new ServiceEventBroadcaster();
    /**
     * Incremented once per non-null start intent and decremented only in onSuccess and onError;
     * stopForegroundIfIdle leaves the foreground only when it reads zero.
     */
    private AtomicInteger activeCount = new AtomicInteger(0);// Active downloads

    @Override
    public void onCreate() {
        super.onCreate();
        callbacks = new CallbackList();
        /*创建下载通知渠道，失败时忽略*/
        try {
            NotificationManager.getInstance().createChannel(this, "download", "下载",
                    NotificationManager.Importance.LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the download notification and moves the service to the foreground
     * on Android O and above.
     *
     * @param info {@link DownloadInfo}
     */
    private void showForegroundNotification(DownloadInfo info) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager.NotificationOptions builder = new NotificationManager.NotificationOptions();
            // The notification id is the download id, and startForeground reuses it below, so the
            // foreground notification is identified by that id.
            builder.setId(info.getId());
            builder.setSmallIcon(info.getIcon());
            builder.setLargeIcon(info.getIcon());
            builder.setText("下载准备中...");
            builder.setIndeterminate(info.isIndeterminate());
            builder.setWhen(System.currentTimeMillis());
            try {
                Notification notification = NotificationManager
                        .getInstance().buildNotification(this, "download", builder);
                startForeground(info.getId(), notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent carries no task, so the service retires this start request and returns.
        if (intent == null) {
            stopSelf(startId);
            return;
        }
        activeCount.incrementAndGet();
        DownloadInfo info = intent.getParcelableExtra("INFO");
        // The start id is kept on the info so runTask can pass it to stopSelf. stopSelf(int) only
        // stops the service when no newer start request has arrived since.
        info.setStartId(startId);
        showForegroundNotification(info);
        startTask(info);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default implementation calls onStart(intent, startId), so every start request
        // reaches onStart above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startTask(final DownloadInfo info) {
        Logger.logError("DownloadService    :   startTask " + System.currentTimeMillis());
        // Keyed by download id so that ClientBinder.cancelTask can later cancel the scheduled
        // entry with TaskScheduler.cancel(id).
        TaskScheduler.getInstance().execute(info.getId(), () -> runTask(info));
    }

    /**
     * The task sits in workers only while execute runs, and execute returns before the removal
     * below, so cancelTask can reach it during that window. After each task, whatever its outcome,
     * the service checks whether to leave the foreground and then retires this start request.
     */
    private void runTask(DownloadInfo info) {
        Logger.logError("DownloadService    :   开启线程 " + System.currentTimeMillis());
        DownloadTask task = DownloadTask.newInstance();
        task.setListener(taskListener);
        synchronized (workers) {
            workers.put(info.getId(), task);
        }
        task.execute(info);
        synchronized (workers) {
            workers.remove(info.getId());
        }
        stopForegroundIfIdle();
        stopSelf(info.getStartId());
        Logger.logError("DownloadService    :   线程结束 " + System.currentTimeMillis());
    }

    /* If no downloads are going on, you need to stop the service from being in
     * a foreground state.*/
    private void stopForegroundIfIdle() {
        // Example: with two downloads running, the first to finish through onSuccess or onError
        // leaves the count at 1 and the service stays foreground. The second brings it to 0.
        if (activeCount.get() == 0) {
            stopForeground(false); // You can pass a boolean whether to
            // remove the notification or not.// false =>
            // notification persists.
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Raw RemoteCallbackList of client callbacks; RemoteCallbackList tracks each one by its binder
     * and calls onCallbackDied when that client's process dies.
     */
    private class CallbackList extends RemoteCallbackList {

        /**
         * This is called when the process hosting an IInterface has gone away.
         */
        @Override
        public void onCallbackDied(IInterface callback) {
            handleClientDied((DownloadClient) callback);
        }

        /**
         * When any registered client dies, the notification is removed and TaskScheduler.cancelAll
         * is called, even if other clients are still registered.
         */
        public void handleClientDied(DownloadClient callback) {
            stopForeground(true); // You can pass a boolean whether to
            // remove the notification or not.// false =>
            // notification persists.
            TaskScheduler.getInstance().cancelAll();
        }
    }

    /**
     * Binder returned from onBind; its methods run on the binder threads of this process.
     */
    private class ClientBinder extends DownloadServerStub {

        @Override
        public void registerCallback(DownloadClient callback)
                throws RemoteException {
            callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(DownloadClient callback)
                throws RemoteException {
            callbacks.unregister(callback);
        }

        @Override
        public void cancelTask(int id) throws RemoteException {
            // Looks the task up under the workers lock but cancels it outside the lock. It then
            // also cancels the scheduler entry, which covers a task still waiting to run and so
            // absent from workers.
            DownloadTask task;
            synchronized (workers) {
                task = workers.get(id);
            }
            if (task != null) {
                task.cancel();
            }
            TaskScheduler.getInstance().cancel(id);
        }
    }

    /**
     * Listener shared by all tasks. Each method is synchronized because RemoteCallbackList allows
     * only one beginBroadcast at a time and throws if a second one starts while a broadcast is in
     * progress.
     */
    private class ServiceEventBroadcaster implements DownloadTaskListener {

        @Override
        public synchronized void onStart2(DownloadInfo request) {
            // beginBroadcast snapshots the registered callbacks and returns their count;
            // finishBroadcast must follow before the next broadcast can begin.
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                DownloadClient callback = (DownloadClient) callbacks
                        .getBroadcastItem(i);
                try {
                    callback.onStart3(request.getId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }

        @Override
        public synchronized void onProgress(long fileSize, long downloadSize, DownloadInfo request) {
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                DownloadClient callback = (DownloadClient) callbacks
                        .getBroadcastItem(i);
                try {
                    callback.onProgress2(request.getId(), fileSize, downloadSize);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }

        @Override
        public synchronized void onFailed(String msg, DownloadInfo request) {
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                DownloadClient callback = (DownloadClient) callbacks
                        .getBroadcastItem(i);
                try {
                    callback.onFailed2(request.getId(), msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }

        @Override
        public synchronized void onSuccess(DownloadInfo request) {
            // One of the two terminal events that lower the active count.
            activeCount.decrementAndGet();
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                DownloadClient callback = (DownloadClient) callbacks
                        .getBroadcastItem(i);
                try {
                    callback.onSuccess2(request.getId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }

        @Override
        public synchronized void onWarning(int code, DownloadInfo request) {
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                DownloadClient callback = (DownloadClient) callbacks
                        .getBroadcastItem(i);
                try {
                    callback.onWarning2(request.getId(), code);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }

        @Override
        public synchronized void onError(String msg, DownloadInfo request) {
            // Lowers the active count in the same way as onSuccess; onFailed and onWarning leave
            // it unchanged.
            activeCount.decrementAndGet();
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                DownloadClient callback = (DownloadClient) callbacks
                        .getBroadcastItem(i);
                try {
                    callback.onError(request.getId(), msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters every callback and refuses any later registration.
        callbacks.kill();
    }
}
