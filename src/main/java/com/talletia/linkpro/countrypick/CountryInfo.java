package com.talletia.linkpro.countrypick;

import android.content.Context;

import com.talletia.linkpro.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * A country and its international calling code. The list is read from res/raw/country_calling_codes
 * (region and code a line); the name is the region's name in the current locale.
 */
public class CountryInfo implements ListItem {
    public final String locale;
    public final int code;
    public final String name;

    public interface ErrorCallback {
        void onError(Exception e);
    }

    public CountryInfo(String locale, int code, String name) {
        this.locale = locale;
        this.code = code;
        this.name = name;
    }

    @Override
    public String getSortKey() {
        return name;
    }

    /**
     * All countries sorted by name. A read failure is passed to callback (if any) and gives the
     * countries read so far.
     */
    public static ArrayList<CountryInfo> loadAll(Context context, ErrorCallback callback) {
        ArrayList<CountryInfo> countries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.country_calling_codes), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                countries.add(new CountryInfo(parts[0], Integer.parseInt(parts[1]),
                        new Locale("", parts[0]).getDisplayCountry()));
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));
        return countries;
    }

    /**
     * The list for a device whose remote-management server is not the one of the given calling
     * code: every country but those with that code.
     */
    public static ArrayList<CountryInfo> loadForCode(Context context, ErrorCallback callback, int code) {
        ArrayList<CountryInfo> countries = loadAll(context, callback);
        ArrayList<CountryInfo> result = new ArrayList<>();
        for (CountryInfo country : countries) {
            if (country.code != code) {
                result.add(country);
            }
        }
        return result;
    }

    /**
     * The text form passed between activities in an Intent extra; parse reads it back.
     */
    public String asSerializable() {
        try {
            return new JSONObject().put("locale", locale).put("code", code).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static CountryInfo parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new CountryInfo(object.optString("locale"), object.getInt("code"), object.optString("name"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return name + " (+" + code + ")";
    }
}
