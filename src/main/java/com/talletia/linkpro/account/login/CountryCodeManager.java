/*
 * Keeps one shared record of the selected telephone calling code, plus a fixed table of the
 * supported codes keyed by their decimal text. The code is read from preferences when the instance
 * is built, with 86 as the fallback. Callers get the instance from getInstance, read the code as a
 * number, as plain text or as a "+"-prefixed label, and change it with setCountryCode, which also
 * saves it.
 */
package com.talletia.linkpro.account.login;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import prefs.PreferenceUtil;

public class CountryCodeManager {
    public static CountryCodeManager instance;

    public Context context;

    public int countryCode = 86;

    public Map<String, Integer> countryCodes = new HashMap<String, Integer>();

    /**
     * Created on the first call; later calls return the same object and ignore their context
     * argument.
     */
    public static CountryCodeManager getInstance(Context context) {
        if (instance == null) {
            instance = new CountryCodeManager(context);
        }
        return instance;
    }

    public Map<String, Integer> getCountryCodes() {
        return countryCodes;
    }
    public String getFormattedCountryCode() {
        return "+" + countryCode;
    }

    public String getCountryCodeString() { return String.valueOf(countryCode); }

    public CountryCodeManager(Context context) {
        // Holding the application context keeps this long-lived instance from keeping the calling
        // activity alive.
        this.context = context.getApplicationContext();
        loadCountryCodes();
    }

    public final void loadCountryCodes() {
        countryCode = PreferenceUtil.getInt(context, "CURRENT_COUNTRY_CODE", 86);
        PreferenceUtil.getInt(context, "OTHER_COUNTRY_CODE", -1);
        // Each key is the decimal text of its value, e.g. "44" maps to 44, matching the string
        // form that setCountryCode accepts.
        countryCodes = new HashMap<String, Integer>() {{
            put("355", 355); // Albania
            put("86", 86); // China
            put("420", 420); // Czech
            put("49", 49); // Germany
            put("30", 30); // Greece
            put("36", 36); // Hungary
            put("354", 354); // Iceland
            put("353", 353); // Ireland
            put("39", 39); // Italia
            put("31", 31); // Netherlands
            put("351", 351); // Portugal
            put("34", 34); // Spain
            put("90", 90); // Turkey
            put("44", 44); // United Kingdom

            put("-1", -1);
        }};
    }

    public void setCountryCode(String code) {
        // A non-numeric string such as "abc" throws NumberFormatException before anything is
        // stored.
        countryCode = Integer.parseInt(code);
        PreferenceUtil.putInt(context, "CURRENT_COUNTRY_CODE", countryCode);
    }
}
