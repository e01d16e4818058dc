/*
 * Builds and posts one notification per new message on the shared channel. Tapping it opens
 * MessageSessionActivity and cancels the notification.
 */
package com.talletia.linkpro.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.NotificationDispatcher;

/**
 * Posts the new-message notifications on the app's channel. A tap opens the SMS screen. Type 1 is
 * the message notification; each message gets its own notification, keyed by its id.
 */
public class NotificationCenter {
    private static NotificationCenter instance;

    /**
     * Creates the single instance on first use; synchronized so that two threads cannot each
     * create one.
     */
    public static synchronized NotificationCenter getInstance() {
        if (instance == null) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    public void postNotification(int type, Context context, NotificationData data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one whose id already exists does not reset
        // it, so this runs before each post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NotificationDispatcher.channelId,
                    NotificationDispatcher.channelName, NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent intent = PendingIntent.getActivity(context, type,
                new Intent(context, MessageSessionActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationDispatcher.channelId)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.title + " " + data.name)
                .setContentText(data.text)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // The id is type times 100000 plus the last five digits of the message id. Example: type 1
        // and id 1234567 give 134567. Message ids that are equal modulo 100000 replace each
        // other's notification.
        manager.notify(type * 100000 + (int) (data.id % 100000), builder.build());
    }
}
