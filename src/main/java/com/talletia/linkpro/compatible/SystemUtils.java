/*
 * Helpers that check which activity is on top of the app's own task and that send in-process
 * broadcasts. getTopActivity reads the first task that ActivityManager.getAppTasks lists, and
 * getTopActivityClassName turns its top activity into a class name. Each is...Activity check
 * compares that name with fixed, fully qualified class names. goHome uses isHomeActivity so it
 * does not relaunch the home screen. Every broadcast helper ends in sendLocalBroadcast, which
 * hands the intent to LocalBroadcastManager, so only receivers in this process see it.
 */
package com.talletia.linkpro.compatible;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talletia.linkpro.ui.home.HomeActivity;

import java.io.Serializable;
import java.util.List;

import app.logging.DebugLog;

public class SystemUtils {

    /**
     * Returns the top activity of the first task that getAppTasks lists for this app, or null when
     * the app has no task; with several tasks, only that first one is looked at.
     */
    public static ComponentName getTopActivity (ActivityManager activityManager) {

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();

        if (tasks != null && tasks.size() > 0) {
            ActivityManager.RecentTaskInfo ar = tasks.get(0).getTaskInfo();
            return ar.topActivity;
        }

        return null;
    }

    /**
     * Turns a missing top activity into an empty string, so the is...Activity checks can call
     * equals on their constant without a null check and simply get false.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ComponentName cm = getTopActivity(mActivityManager);
        if (cm == null) {
            return "";
        } else {
            return cm.getClassName();
        }
    }

    public static boolean isFileShareHistoryActivity(Context context) {
        if ("com.talletia.linkpro.fileshare.FileShareHistoryActivity".equals(SystemUtils.getTopActivityClassName(context))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFileShareActivity(Context context) {
        if ("com.talletia.linkpro.fileshare.FileShareActivity".equals(SystemUtils.getTopActivityClassName(context))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHomeActivity(Context context) {
        if ("com.talletia.linkpro.ui.home.HomeActivity".equals(SystemUtils.getTopActivityClassName(context))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMessageActivity(Context context) {
        // Reads the top class name twice; each read queries the system again, so the two checks
        // may see different activities if the top changes in between.
        if ("com.talletia.linkpro.message.MessageSessionActivity".equals(
                SystemUtils.getTopActivityClassName(context)) ||
                "com.talletia.linkpro.message.MessageChatActivity".equals(
                        SystemUtils.getTopActivityClassName(context))) {
            return true;
        } else {
            return false;
        }
    }


    public static void goHome(Context context, boolean isBackHome) {

        if (!isBackHome) {
            return;
        }

        if (isHomeActivity(context)) {
            return;
        }

        DebugLog.logDebug("SystemUtils", "GO HOME");
        Intent mHomeIntent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity in the task instead of
        // stacking a new one; NEW_TASK lets this start work from a non-activity context, such as
        // the application context.
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mHomeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mHomeIntent);
    }

    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendLocalBroadcastAction(Context context, String action) {
        Intent i = new Intent();
        i.setAction(action);
        i.setPackage(context.getPackageName());
        sendLocalBroadcast(context, i);
    }

    public static void sendLocalBroadcastExtra(Context context, String action, String key, Serializable extra) {
        Intent i = new Intent();
        i.setAction(action);
        i.putExtra(key, extra);
        sendLocalBroadcast(context, i);
    }

    public static void sendAppBroadcastAction(String action) {
        // Uses the application context from AppContextProvider, so callers without a Context of
        // their own can still broadcast.
        SystemUtils.sendLocalBroadcastAction(AppContextProvider.getContext().getApplicationContext(), action);
    }

    public static void sendAppBroadcastExtra(String action, String key, Serializable extra) {
        SystemUtils
                .sendLocalBroadcastExtra(AppContextProvider.getContext().getApplicationContext(), action, key, extra);
    }
}
