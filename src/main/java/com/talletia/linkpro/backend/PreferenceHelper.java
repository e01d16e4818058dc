/*
 * A process-wide singleton over one private SharedPreferences file, offering typed get and put
 * wrappers plus a fixed privacy-policy flag. Getters return the caller's default when the key is
 * absent. Setters write through apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.talletia.linkpro.backend;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    // 单例模式
    public static PreferenceHelper instance;

    public Context context;
    public SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        this.context = context.getApplicationContext();
        // The file is the one the ztelink SDK reads the router address ("MC7010IP") from, and is
        // MODE_PRIVATE, so all callers read and write the same store.
        preferences = this.context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context is reduced to the application context, so holding the singleton
     * does not keep an activity alive; contexts passed on later calls are ignored.
     */
    public static PreferenceHelper getInstance(Context context) {
        if(instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install counts as not read until setPrivacyPolicyRead(true) is
     * stored.
     */
    public boolean isPrivacyPolicyRead(){
        return preferences.getBoolean("privacy_policy_read", false);
    }

    public void setPrivacyPolicyRead(boolean isRead) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("privacy_policy_read", isRead);
        editor.apply();
    }
}
