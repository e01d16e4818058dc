package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value settings, one shared preferences file. get and put take the type from
 * the default value or the value given.
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static Integer getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInteger(Context context, String key, int value) {
        put(context, key, value);
    }

    public static Integer getInteger(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        put(context, key, value);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }
}
