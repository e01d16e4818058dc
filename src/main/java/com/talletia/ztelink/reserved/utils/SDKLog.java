/*
 * Wraps android.util.Log behind one static switch. setPrintLog sets printLog, and d, v and e print
 * only while it is true. It starts true, so logging is on until it is turned off.
 */
package com.talletia.ztelink.reserved.utils;

import android.util.Log;

/**
 * The SDK's log; printing is switched by the app's log settings.
 */
public class SDKLog {
    private static boolean printLog = true;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void d(String tag, String msg) {
        if (printLog) {
            // String.valueOf turns a null msg into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (printLog) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (printLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
