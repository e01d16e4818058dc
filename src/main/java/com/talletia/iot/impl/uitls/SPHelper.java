/*
 * Thin wrapper over three private SharedPreferences files, chosen by the cache, conf and
 * staticConf factories. String values are stored gzipped and Base64-encoded through EncodeUtil and
 * decoded on read, while longs are stored as they are.
 */
package com.talletia.iot.impl.uitls;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    private static final String SPCache = "iotsdk_cache";
    private static final String SPConf = "iotsdk_conf";
    private static final String SPStatic = "iotsdk_static";
    private SharedPreferences sp;
    public static final String KEY_USER = "a";
    public static final String KEY_PUSH_TOKEN = "b";
    public static final String KEY_IMEI = "c";
    public static final String KEY_PUSH_TOKEN_TMSTMP = "e";
    public static final String KEY_ENV = "f";

    private SPHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPHelper cache(Context context) {
        return new SPHelper(context, SPCache);
    }

    public static SPHelper conf(Context context) {
        return new SPHelper(context, SPConf);
    }

    public static SPHelper staticConf(Context context) {
        return new SPHelper(context, SPStatic);
    }

    public void clear() {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().clear().apply();
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        String tmp = sp.getString(key, null);
        // A stored value that fails to decode comes back as an empty string, not as defaultValue.
        return tmp == null ? defaultValue : EncodeUtil.unZip(tmp);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        // A null value removes the key, since SharedPreferences treats a null string as remove.
        sp.edit().putString(key, value == null ? null : EncodeUtil.zip(value)).apply();
    }
}
