/*
 * Wraps android.util.Log: debug lines are written only in a debuggable build or when the shared
 * detail flag is on, while errors are always written.
 */
package app.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.talletia.linkpro.LinkProApplication;

public class DebugLog {
    public static boolean detailLogEnabled;

    public static void logDebug(String tag,String msg) {
        // The non-short-circuit | evaluates isDebuggable even when the detail flag is already on.
        if (isDebuggable(LinkProApplication.get())|detailLogEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        boolean debuggable = false;

        try {
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return debuggable;
    }
    public static void setDetailLogEnabled(boolean openDetailLog) {
        detailLogEnabled =openDetailLog;
        Log.d("ZLog", "setDetailLog --openDetailLog:"+ detailLogEnabled );
    }
}
