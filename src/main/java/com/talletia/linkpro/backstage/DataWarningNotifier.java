/*
 * Shows and clears one ongoing, high-priority notification that warns about data use, unless the
 * current device has warnings turned off. A single instance is built from the application context
 * and makes sure its channel exists on Android 8.0 and later. It posts and cancels under the fixed
 * id 101, so a new warning replaces the old one and one cancel removes it. Whether warnings are
 * off is read again from the backend's device state on every show.
 */
package com.talletia.linkpro.backstage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.home.HomeActivity;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public class DataWarningNotifier {

    public static DataWarningNotifier instance;

    public Context context;
    public NotificationManagerCompat notificationManager;

    public LiveData<DeviceState> state;

    public DataWarningNotifier(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = NotificationManagerCompat.from(this.context);
        state = AppBackend.getInstance(this.context).deviceState;

        // Channels exist only from API 26. The lookup by id skips creating a channel that is
        // already registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("ZTELink_Notification") == null) {
                NotificationChannel channel = new NotificationChannel(
                        "ZTELink_Notification",
                        this.context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Builds the instance on the first call from the given context; later calls return the same
     * object and ignore the argument.
     */
    public static DataWarningNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new DataWarningNotifier(context);
        }
        return instance;
    }

    /**
     * Returns the warningDisabled flag of the current device when it is a LocalDevice or a
     * RemoteDevice. It returns false when there is no current device or it is some other
     * DeviceInfo type, so the warning shows by default. The LiveData must already hold a value,
     * since getValue() is dereferenced directly.
     */
    public boolean isWarningDisabled() {
        DeviceInfo info = AppBackend.getInstance(context).deviceState.getValue().currentDevice;
        if (info == null) {
            return false;
        }

        if (info instanceof LocalDevice) {
            return ((LocalDevice) info).warningDisabled;
        }

        if (info instanceof RemoteDevice) {
            return ((RemoteDevice) info).warningDisabled;
        }

        return false;
    }

    /**
     * Uses id 101, the same id showNotification posts under. Any exception is printed and
     * swallowed, so callers never see it.
     */
    public void cancelNotification() {
        try {
            notificationManager.cancel(101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * message fills the placeholder in the content string. The notification is ongoing and not
     * auto-cancelled, so swiping or tapping it leaves it in place and only cancelNotification
     * removes it. setOnlyAlertOnce keeps a repost under id 101 from alerting again.
     */
    public void showNotification(String message) {

        if (isWarningDisabled()) {
            return;
        }
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this.context, "ZTELink_Notification");

        Intent intent = new Intent(this.context, HomeActivity.class);

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed
        // there; earlier versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this.context, 101, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this.context, 101, intent, 0);
        }

        notifyBuilder.setContentTitle(this.context.getString(R.string.notification_data_warning_title))
                .setContentText(this.context.getString(R.string.notification_data_warning_content, message))
                .setSmallIcon(R.drawable.notification_alert)
                .setAutoCancel(false).setOngoing(true).setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        Notification notification = notifyBuilder.build();
        notificationManager.notify(101, notification);
    }
}
