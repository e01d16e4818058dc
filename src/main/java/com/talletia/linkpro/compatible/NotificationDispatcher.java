/*
 * Keeps one dispatcher, created on first use, that owns a low-importance channel and the
 * NotificationManager, both set up by the first dispatch call given a Context. dispatch treats
 * type 0 and below as a cancel of type -type. Type 1 and above indexes actionMethodNames, and that
 * method is invoked by reflection with the Context and the TrafficFormatter.
 */
package com.talletia.linkpro.compatible;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talletia.linkpro.R;
import com.talletia.linkpro.fileshare.FileShareHistoryActivity;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.dataplan.DataPlanFragment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Cancels app notifications and dispatches notification actions to methods looked up by name.
 */

public class NotificationDispatcher {

    public static NotificationDispatcher instance;

    public NotificationManager notificationManager;

    public long createdTime;

    public Map<Integer, Object> activeNotifications = null;

    /**
     * Indexed by type. Index 0 holds -1 and index 1 holds 100, and indexes 2 to 13 hold ids 0 to
     * 11, so type 6 posts under id 4, type 7 under id 5 and type 11 under id 9.
     */
    public static final int[] notificationIds = {-1, 100, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Uses the same type index as notificationIds: entry 6 is goToShareDown, 7 is goToShareUp and
     * 11 is goToTrafficData.
     */
    public static final String[] actionMethodNames = {
            "", "goToMessage", "goToVersion", "goToAppVersion", "goToLink",
            "goToTraffic", "goToShareDown", "goToShareUp", "goToSDDown", "goToSDUp",
            "goToFota", "goToTrafficData"
    };
    public static String channelId = "channel_ztelink";
    public static String channelName = "ZTELink";

    public NotificationDispatcher() {
        activeNotifications = new HashMap<Integer, Object>();
        createdTime = System.currentTimeMillis();

    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized NotificationDispatcher getInstance() {

        if (instance == null) {
            instance = new NotificationDispatcher();
        }
        return instance;
    }

    /**
     * Cancels one id per map entry, counting up from notificationIds[1], then empties the map. For
     * example, 3 entries cancel 100, 101 and 102.
     */
    public final void cancelTracked() {
        int t = activeNotifications.size();
        for (int i = 0; i < t; i++) {
            notificationManager.cancel(notificationIds[1] + i);
        }
        activeNotifications.clear();
    }

    /**
     * cancelTracked runs outside the try, so notificationManager must already be set.
     */
    public final void cancelAll() {
        cancelTracked();
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 clears everything; any other value indexes notificationIds, so 4 cancels id 2. A value
     * outside 0 to 13 throws ArrayIndexOutOfBoundsException, because this method has no try.
     */
    public final void cancelNotification(int type) {

        if (type == 0) {
            cancelAll();
        } else {
            notificationManager.cancel(notificationIds[type]);
        }
    }

    /**
     * Looks up actionMethodNames[actionId] among this class's declared methods that take (Context,
     * TrafficFormatter) and calls it on this object. Any failure is printed and swallowed,
     * including an index past the array or an exception thrown inside the method.
     */
    public final void invokeActionMethod(int actionId, Context context, final TrafficFormatter dataObject) {
        Class<?>[] parameterTypes = new Class<?>[]{Context.class, TrafficFormatter.class};

        Object[] parameters = new Object[]{context, dataObject};

        try {
            Method mts = getClass().getDeclaredMethod(actionMethodNames[actionId], parameterTypes);
            mts.invoke(this, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no manager yet, a null context makes the call do nothing. The first non-null context
     * creates the manager and the channel, and later calls reuse them even with a null context.
     * For example, after setup dispatch(-6, null, null) cancels notificationIds[6], which is id 4.
     */
    public void dispatch(int type, Context context, final TrafficFormatter dataObject) {

        if (notificationManager == null && context == null) {
            return;
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Low importance, with lights, badge and vibration off, keeps these notifications
                // from making sound.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                // Configure the notification channel.
                channel.enableLights(false);
                channel.setShowBadge(false);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (type < 1) {
            cancelNotification(-type);
        } else {
            invokeActionMethod(type, context, dataObject);
        }

    }

    /**
     * Type 11: the data used of the plan's total; a tap opens the data plan. Each notification is
     * posted under notificationIds[type], so dispatching -type cancels it.
     */
    public void goToTrafficData(Context context, TrafficFormatter data) {
        // sign is -1 when the formatter was built from two zero values, and then nothing is
        // posted. The text joins both formatted strings; for example, (2048, 10240, "B") gives
        // "2.0KB / 10.0KB".
        if (data.sign < 0) {
            return;
        }
        Intent intent = SubActivity.getLaunchIntent(context, DataPlanFragment.class, context.getString(R.string.my_data_plan));
        notificationManager.notify(notificationIds[11], builder(11, context, data, context.getString(R.string.notification_data_warning_title),
                context.getString(R.string.notification_data_usage_content, data.firstText + " / " + data.secondText), intent).build());
    }

    /** Type 6: a file being received (sign is its size, direction the bytes so far). */
    public void goToShareDown(Context context, TrafficFormatter data) {
        notifyTransfer(6, context, data);
    }

    /** Type 7: a file being sent. */
    public void goToShareUp(Context context, TrafficFormatter data) {
        notifyTransfer(7, context, data);
    }

    /** A tap opens the file share history on its received (6) or sent (7) tab. */
    private void notifyTransfer(int type, Context context, TrafficFormatter data) {
        // Progress is the percentage direction/sign, computed in long; for example, 512 of 2048
        // gives 25. A sign of 0 or below shows 0 instead of dividing. The text is null, so only
        // the title appears.
        NotificationCompat.Builder builder = builder(type, context, data, data.firstText, null,
                new Intent(context, FileShareHistoryActivity.class).putExtra("file_history_tab", type == 7 ? 1 : 0))
                .setProgress(100, data.sign > 0 ? (int) (100 * data.direction / data.sign) : 0, false);
        notificationManager.notify(notificationIds[type], builder.build());
    }

    /**
     * Each type's PendingIntent uses its notification id as request code, so types do not share
     * one. FLAG_UPDATE_CURRENT refreshes the extras when a type is posted again. setOnlyAlertOnce
     * stops progress updates under the same id from alerting again.
     */
    private NotificationCompat.Builder builder(int type, Context context, TrafficFormatter data, String title, String text, Intent intent) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(data.iconResource)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, notificationIds[type], intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
