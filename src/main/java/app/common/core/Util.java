package app.common.core;

import android.content.Context;
import android.preference.PreferenceManager;

public class Util {
    public static final String KEY_FORCE_REMOTE = "KEY_FORCE_REMOTE";

    /**
     * True when remote management is forced on in the preferences, whatever the device reports.
     */
    public static boolean isRemoteForced(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FORCE_REMOTE, false);
    }
}
