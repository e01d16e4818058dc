/*
 * Builds the list of selectable locales from the locales string-array resource and selects,
 * through the shared LiveData, the one matching the saved preference (default zh-Hans-CN). It
 * writes the language tag of every later selection back under "preferred_locale". Loading runs
 * before the observer is registered, and LiveData hands an already-set value to a new observer at
 * once, so the initial selection is also saved during construction.
 */
package com.talletia.linkpro.backend;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Locale manager at application level
 */
public class LocaleManager {

    /**
     * Pairs a Locale with its self-named display text; toString joins the two with no separator
     * and uses empty text for nulls.
     */
    public static class LocaleItem {
        public String displayName;
        public Locale locale;

        public LocaleItem(String name, Locale l) {
            displayName = name;
            locale = l;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(displayName == null ? "" : displayName);
            sb.append(locale != null ? locale.toLanguageTag() : "");
            return sb.toString();
        }

    }

    public static LocaleManager instance;

    public Context context;
    public MutableLiveData<LocaleItem> localeData;
    public ArrayList<LocaleItem> locales = new ArrayList<LocaleItem>();

    public LocaleManager(Context context, MutableLiveData<LocaleItem> locale) {
        this.context = context.getApplicationContext();
        this.localeData = locale;

        loadLocales();

        this.localeData.observeForever(this::saveLocale);
    }

    /**
     * Lazy singleton: the arguments of the first call are kept and later ones ignored.
     */
    public static LocaleManager getInstance(Context context, MutableLiveData<LocaleItem> locale) {
        if (instance == null) {
            instance = new LocaleManager(context, locale);
        }
        return instance;
    }

    private void saveLocale(LocaleItem localeItem) {
        PreferenceHelper p = PreferenceHelper.getInstance(context);
        p.putString("preferred_locale", localeItem.locale.toLanguageTag());
    }

    /**
     * Locales with a script, such as zh-Hans-CN, show the script's name in that locale, which
     * tells Hans and Hant entries apart.
     */
    public final String getLocaleDisplayName(Locale locale) {
        if (!TextUtils.isEmpty(locale.getScript())) {
            return locale.getDisplayScript(locale);
        }
        return locale.getDisplayName(locale);
    }

    public final void loadLocales() {
        String[] locales = context.getResources().getStringArray(R.array.locales);
        // An empty resource array yields only zh-Hans-CN, selected without reading the preference.
        if (locales == null || locales.length <= 0) {
            Locale zh_CN = Locale.forLanguageTag("zh-Hans-CN");
            LocaleItem localeItem = new LocaleItem(getLocaleDisplayName(zh_CN), zh_CN);
            localeData.setValue(localeItem); // select default locale
            this.locales.add(localeItem);
            return;
        }

        PreferenceHelper p = PreferenceHelper.getInstance(context);
        String preferred = p.getString("preferred_locale", "zh-Hans-CN");
        Locale locale = Locale.forLanguageTag(preferred);

        boolean selected = false;
        for (String loc : locales) {
            Locale sl = Locale.forLanguageTag(loc);
            LocaleItem item = new LocaleItem(getLocaleDisplayName(sl), sl);
            this.locales.add(item);
            // Only the first entry equal to the preferred locale is selected; a later duplicate
            // stays listed but unselected.
            if (!selected && sl.equals(locale)) {
                selected = true;
                localeData.setValue(item);
            }
        }

        // A preferred locale absent from the resource is appended as an extra entry and selected,
        // so the list always holds the selection.
        if (!selected) {
            LocaleItem item = new LocaleItem(getLocaleDisplayName(locale), locale);
            this.locales.add(item);
            localeData.setValue(item);
        }
    }

}
