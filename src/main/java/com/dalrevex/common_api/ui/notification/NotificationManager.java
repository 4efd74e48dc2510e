/*
 * Wraps the system notification service in a singleton. createChannel maps the Importance enum
 * onto the platform's importance constants and does nothing before Android O. showNotification
 * rejects any id that is not positive, builds the notification through buildNotification from a
 * NotificationOptions bag, and posts it under that id; cancelNotification removes a notification
 * by the same id. buildNotification copies only the options that differ from their zero or null
 * defaults, and it always sets auto-cancel. The system service is looked up from the given context
 * on each call.
 */
package com.dalrevex.common_api.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public class NotificationManager {
    /**
     * Mirrors the platform importance levels. It is only read by createChannel, where UNSPECIFIED
     * and DEFAULT both become the default importance.
     */
    public enum Importance {
        UNSPECIFIED,
        NONE,
        MIN,
        LOW,
        DEFAULT,
        HIGH,
    }

    /**
     * The holder idiom: INSTANCE is created on the first call to getInstance, and class loading
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final NotificationManager INSTANCE = new NotificationManager();
    }

    private NotificationManager() {}

    public static NotificationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void createChannel(Context context, String channelId, CharSequence name, @NonNull Importance importance) throws Exception {
        // Notification channels exist only from API 26, so on older devices this call returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationChannel channel = null;
        switch (importance) {
            case NONE:
                channel = new NotificationChannel(channelId, name, android.app.NotificationManager.IMPORTANCE_NONE);
                break;
            case MIN:
                channel = new NotificationChannel(channelId, name, android.app.NotificationManager.IMPORTANCE_MIN);
                break;
            case LOW:
                channel = new NotificationChannel(channelId, name, android.app.NotificationManager.IMPORTANCE_LOW);
                break;
            case HIGH:
                channel = new NotificationChannel(channelId, name, android.app.NotificationManager.IMPORTANCE_HIGH);
                break;
            case UNSPECIFIED:
            case DEFAULT:
            // UNSPECIFIED, DEFAULT and any value not listed above map to IMPORTANCE_DEFAULT. A null
            // importance throws on the switch.
            default:
                channel = new NotificationChannel(channelId, name, android.app.NotificationManager.IMPORTANCE_DEFAULT);
        }
        getSystemNotificationManager(context).createNotificationChannel(channel);
    }

    public void showNotification(@NonNull Context context, @NonNull String channelId, NotificationOptions options) throws Exception {
        // An options object whose setId was never called keeps id 0, so it is rejected here; this
        // is thrown as a NullPointerException even though the value is an int.
        if (options.getId() <= 0) throw new NullPointerException("NotificationID can not be null");

        Notification notification = buildNotification(context, channelId, options);
        // Posting again with the same id replaces the notification already shown under that id.
        getSystemNotificationManager(context).notify(options.getId(), notification);
    }

    public Notification buildNotification(@NonNull Context context, @NonNull String channelId, NotificationOptions options) throws Exception {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // An icon value of 0 is treated as unset and skipped; the platform rejects a notification
        // without a small icon when it is posted.
        if (options.getSmallIcon() > 0) builder.setSmallIcon(options.getSmallIcon());
        if (options.getLargeIcon() > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), options.getLargeIcon()));
        }
        // This runs after the resource icon, so when both a bitmap and a resource id are given,
        // the bitmap is used.
        if (options.getLargeBitmap() != null) builder.setLargeIcon(options.getLargeBitmap());
        if (options.getContentIntent() != null) builder.setContentIntent(options.getContentIntent());
        if (options.getTitle() != null) builder.setContentTitle(options.getTitle());
        if (options.getText() != null) builder.setContentText(options.getText());
        // A when value of 0 or less leaves the builder's default timestamp in place.
        if (options.getWhen() > 0) builder.setWhen(options.getWhen());
        // A progress bar is shown only when maxProgress is positive. For example, progress 30 with
        // max 100 shows 30 percent. With max 0 no bar appears, even if indeterminate is true.
        if (options.getMaxProgress() > 0) {
            builder.setProgress(options.getProgress(), options.getMaxProgress(), options.isIndeterminate());
        }
        // Every notification is removed when the user taps it.
        builder.setAutoCancel(true);
        return builder.build();
    }

    /**
     * Nothing is cached: each call fetches the service from the given context.
     */
    public android.app.NotificationManager getSystemNotificationManager(Context context) throws Exception {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelNotification(Context context, int id) throws Exception {
        getSystemNotificationManager(context).cancel(id);
    }


    /**
     * A mutable bag of values. Each field starts at 0, null or false, and buildNotification reads
     * those defaults as "not set".
     */
    public static class NotificationOptions {
        @DrawableRes private int smallIcon;
        private int id;
        @DrawableRes private int largeIcon;
        private Bitmap largeBitmap;
        private PendingIntent contentIntent;
        private String title;
        private String text;
        private int progress;
        private int maxProgress;
        private boolean indeterminate = false;
        /**
         * A timestamp in milliseconds since the epoch, passed to setWhen only when it is positive.
         */
        private long when;

        public long getWhen() {
            return when;
        }

        public void setWhen(long when) {
            this.when = when;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSmallIcon() {
            return smallIcon;
        }

        public void setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
        }

        public int getLargeIcon() {
            return largeIcon;
        }

        public void setLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
        }

        public Bitmap getLargeBitmap() {
            return largeBitmap;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public PendingIntent getContentIntent() {
            return contentIntent;
        }

        public void setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getMaxProgress() {
            return maxProgress;
        }

        public void setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
        }

        public boolean isIndeterminate() {
            return indeterminate;
        }

        public void setIndeterminate(boolean indeterminate) {
            this.indeterminate = indeterminate;
        }

    }
}
