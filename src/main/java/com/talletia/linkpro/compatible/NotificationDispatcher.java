package com.talletia.linkpro.compatible;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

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
     * Indexed by cancel type: type t cancels notificationIds[t]. t=1 cancels 100 and t=4 cancels
     * 3. Index 0 means cancel-all instead, and t above 13 is out of range.
     */
    public static final int[] notificationIds = {-1, 100, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Indexed by positive dispatch type 1 to 11. Index 0 is never reached. Each name must match a
     * method declared on this class that takes (Context, TrafficFormatter).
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

    public static synchronized NotificationDispatcher getInstance() {

        if (instance == null) {
            instance = new NotificationDispatcher();
        }
        return instance;
    }

    /**
     * Cancels ids counting up from notificationIds[1] = 100, one per tracked entry. Three entries
     * cancel ids 100, 101 and 102.
     */
    public final void cancelTracked() {
        int t = activeNotifications.size();
        for (int i = 0; i < t; i++) {
            notificationManager.cancel(notificationIds[1] + i);
        }
        activeNotifications.clear();
    }

    /**
     * Tracked ids are cleared first. Failures of cancelAll are only logged.
     */
    public final void cancelAll() {
        cancelTracked();
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelNotification(int type) {

        if (type == 0) {
            cancelAll();
        } else {
            notificationManager.cancel(notificationIds[type]);
        }
    }

    /**
     * getDeclaredMethod sees only methods declared on this exact class. A missing name or an index
     * past the array is caught and logged.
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
     * Does nothing until a non-null context has supplied the manager and channel. Types below 1
     * cancel: 0 cancels everything and -4 cancels index 4. Positive types invoke the action method
     * with that index.
     */
    public void dispatch(int type, Context context, final TrafficFormatter dataObject) {

        if (notificationManager == null && context == null) {
            return;
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is only created on API 26 and above. It has low importance, no lights,
            // no badge and no vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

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

}
