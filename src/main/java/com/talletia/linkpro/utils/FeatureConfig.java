/*
 * Answers per-model feature questions from comma-separated lists held in app resources and cached
 * in the static fields. The first query made while needsLoad is still true calls loadResources,
 * which reads every list and both booleans in one pass and then clears the flag; later queries
 * read the cached strings. Most is and isIn methods take a model name, fall back to defaultValue
 * when it is empty, and return true only for an exact match with one entry. The short wrappers
 * near the end give some of these checks the names the screens use, and getPortPriority parses a
 * semicolon list of name,number pairs instead.
 */
package com.talletia.linkpro.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.talletia.linkpro.LinkProApplication;
import com.talletia.linkpro.R;

/**
 * 界面展示的配置信息
 */
public class FeatureConfig {
    //功能开关
    public static boolean secondaryEnabled;
    /**
     * From the config_show_qrcode bool and read through isFeatureEnabled; secondaryEnabled above
     * is likewise a resource bool, read through isSecondaryEnabled.
     */
    public static boolean featureEnabled;

    /**
     * From no_alg_control_setting; matched by isInHiddenModules.
     */
    public static String hiddenModules;

    /**
     * From device_support_network_search; matched by isInRestrictedNumbers.
     */
    public static String restrictedNumbers;

    /**
     * From device_not_support_light; matched by isInEmergencyNumbers.
     */
    public static String emergencyNumbers;

    /**
     * From device_not_handle; matched by isInDisabledFeatures.
     */
    public static String disabledFeatures = "";

    /**
     * From device_no_support_sleep_wakeup; matched by isInAlertNumbers.
     */
    public static String alertNumbers;

    /**
     * From wifi_24g_5g_broadcast_conflict; matched by isInTrustedNumbers and so by
     * isBandSteerUnsupported.
     */
    public static String trustedNumbers = "";

    /**
     * From device_support_coverage_auto; matched by isInExcludedModules.
     */
    public static String excludedModules = "";

    public static String defaultVersion;

    /**
     * From sleep_wake_custom_setting; matched by isInDefaultLanguages.
     */
    public static String defaultLanguages = "";

    public static String sharedNumbers = "";

    /**
     * From device_support_wiredless_bridge; matched by isInExcludedLanguages.
     */
    public static String excludedLanguages;

    /**
     * From open_guest_wifi_chip_num; matched by isInAllowedNames and isGuestSwitchSaveModel.
     */
    public static String allowedNames;

    /**
     * From guest_no_support_24g_5g_setting; matched by isInBannedNames and
     * is2G5GSettingUnsupported.
     */
    public static String bannedNames;

    /**
     * Fallback model name for checks given an empty value; while it stays empty those checks
     * return false.
     */
    public static String defaultValue = "";

    /**
     * From device_name_with_no_standard_coverage; matched by isInExcludeList.
     */
    public static String excludeList = "";

    /**
     * From work10_device_name; matched by isInCityList and isDirectSaveModel.
     */
    public static String cityList;

    /**
     * From api_version_one_device_name; matched by isInCountryList and isApiVersionOne.
     */
    public static String countryList;

    /**
     * From wifi_max_24g_5g_different_but_main_guest_bind; matched by isInHiddenNames and
     * isMaxConnect5GSupported.
     */
    public static String hiddenNames;

    /**
     * From wifi_max_24g_5g_different_setting; matched by isInMutedNames and
     * isMaxConnect24GSupported.
     */
    public static String mutedNames;

    /**
     * From no_auto_restart_setting; matched by isInVisibleNames.
     */
    public static String visibleNames;

    /**
     * From light_custom_setting; matched by isInCarrierList.
     */
    public static String carrierList;

    /**
     * From position_not_support; matched by isInRemoteNames, which has its own empty-value rule.
     */
    public static String remoteNames;

    /**
     * From wired_connectioin_not_support; matched by isInTrustedNames.
     */
    public static String trustedNames;

    /**
     * Filled by loadResources and matched by isInRegionList.
     */
    public static String regionList;

    /**
     * From support_wifi_band_steering; matched by isSupport5GOptimize rather than by a method
     * named after the field.
     */
    public static String lockedNames;

    /**
     * From guest_time_limite_no_support; matched by isInOperatorList and isGuestTimeUnsupported.
     */
    public static String operatorList;
    /**
     * From main_no_support_24g_5g_setting; matched by isNotSupport2G5GSetting.
     */
    public static String pinnedNames;

    /**
     * From no_parent_control_setting; matched by isInModelList.
     */
    public static String modelList;

    /**
     * From data_plan_custom; holds semicolon-separated name,number entries that getPortPriority
     * parses.
     */
    public static String portMap;

    /**
     * From device_not_support_init; matched by isInBlockedNames.
     */
    public static String blockedNames = "";

    /**
     * Filled by loadResources and matched by isInDeniedNames.
     */
    public static String deniedNames;

    /**
     * Filled by loadResources and matched by isInProtectedNames.
     */
    public static String protectedNames;

    /**
     * From device_not_support_bridge; matched by isInGuestNames.
     */
    public static String guestNames;

    /**
     * From no_support_device_shutdown; matched by isInReservedNames.
     */
    public static String reservedNames;


    /**
     * Starts true so the first query loads. loadResources sets it false only after every read
     * succeeds, and nothing here sets it back to true.
     */
    public static boolean needsLoad = true;

    /**
     * Stores the model name used when a check gets an empty value. The lists compare against it
     * exactly, so it must be spelled as in the resource entries.
     */
    public static void setDefaultValue(String value) {
        defaultValue = value;
    }

    /**
     * Shows the rules most list checks below share. An empty value is replaced by defaultValue; if
     * that is empty too, the method returns false before anything is loaded. Otherwise the value
     * must equal one entry exactly, with no trimming or case folding. Example: with alertNumbers
     * "M1,M2", the value "M2" gives true, while " M2" or "m2" gives false.
     */
    public static boolean isInAlertNumbers(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        // split keeps an empty resource as one empty entry, which a non-empty value never equals,
        // so an empty list matches nothing.
        String[] alerts = alertNumbers.split(",");
        for (String alert : alerts) {
            if (value.equals(alert)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isInAlertNumbers, this returns false whenever defaultValue is empty, even for a
     * non-empty value, so setDefaultValue must run before this can ever match.
     */
    public static boolean isInTrustedNumbers(String value) {
        if (TextUtils.isEmpty(defaultValue)) {
            return false;
        }
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] trustedes = trustedNumbers.split(",");
        for (String trusted : trustedes) {
            if (value.equals(trusted)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInDisabledFeatures(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] features = disabledFeatures.split(",");
        for (String feature : features) {
            if (value.equals(feature)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInAllowedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] allowes = allowedNames.split(",");
        for (String allowed : allowes) {
            if (value.equals(allowed)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInDefaultLanguages(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] languages = defaultLanguages.split(",");
        for (String language : languages) {
            if (value.equals(language)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInProtectedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] protectedNames = FeatureConfig.protectedNames.split(",");
        for (String name : protectedNames) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInCityList(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] cities = cityList.split(",");
        for (String city : cities) {
            if (value.equals(city)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInModelList(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] models = modelList.split(",");
        for (String model : models) {
            if (value.equals(model)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInBannedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = bannedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInRegionList(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] regions = regionList.split(",");
        for (String region : regions) {
            if (value.equals(region)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInGuestNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = guestNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The boolean flags skip the value and defaultValue rules; they only trigger the lazy load
     * before returning the cached resource bool.
     */
    public static boolean isSecondaryEnabled() {
        if (needsLoad) {
            loadResources();
        }
        return secondaryEnabled;
    }

    public static boolean isFeatureEnabled() {
        if (needsLoad) {
            loadResources();
        }
        return featureEnabled;
    }

    public static boolean isInCountryList(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] countries = countryList.split(",");
        for (String country : countries) {
            if (value.equals(country)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInTrustedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = trustedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInRestrictedNumbers(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = restrictedNumbers.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInEmergencyNumbers(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = emergencyNumbers.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInDeniedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = deniedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInVisibleNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = visibleNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like isInTrustedNumbers, an empty defaultValue makes this false for every value.
     */
    public static boolean isInExcludeList(String value) {
        if (TextUtils.isEmpty(defaultValue)) {
            return false;
        }
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = excludeList.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInCarrierList(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = carrierList.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInMutedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = mutedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInBlockedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = blockedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also false whenever defaultValue is empty, as in isInTrustedNumbers.
     */
    public static boolean isInExcludedModules(String value) {
        if (TextUtils.isEmpty(defaultValue)) {
            return false;
        }
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = excludedModules.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as isInAlertNumbers, against the hidden-modules list.
     */
    public static boolean isInHiddenModules(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        for (String name : hiddenModules.split(",")) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInHiddenNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = hiddenNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInOperatorList(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = operatorList.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches against lockedNames, with the same fallback and exact-match rules as
     * isInAlertNumbers.
     */
    public static boolean isSupport5GOptimize(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = lockedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the number paired with the model in portMap. It returns 255 when value and
     * defaultValue are both empty, when nothing matches, or when the number can't be read.
     * Example: with portMap "A1,3;B2,5", the value "B2" gives 5 and "C3" gives 255.
     */
    public static int getPortPriority(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return 255;
        }
        if (needsLoad) {
            loadResources();
        }
        // A substring test over the whole map before splitting; a value absent from the map
        // returns 255 without any parsing.
        if (portMap.contains(value)) {
            String[] maps = portMap.split(";");
            if (maps.length > 0) {
                for (int i = 0; i < maps.length; i++) {
                    // Entries match by substring, not equality, and the first entry containing the
                    // value wins: with "A12,3;A1,5", the value "A1" hits "A12,3" and returns 3.
                    if (maps[i].contains(value)) {
                        String[] items = maps[i].split(",");
                        if (items.length > 0) {
                            try {
                                // An entry with no comma leaves one item, so items[1] throws
                                // ArrayIndexOutOfBoundsException; a non-numeric or space-padded
                                // number such as " 5" throws NumberFormatException. The catch
                                // turns either into 255 and ends the search.
                                return Integer.valueOf(items[1]);
                            } catch (Exception e) {
                                return 255;
                            }
                        }
                    }
                }
            }
        }
        return 255;
    }

    public static boolean isInReservedNames(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = reservedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips the defaultValue fallback and calls equals on each entry, so a null value returns
     * false. An empty value returns true when the loaded string is empty or holds an empty entry
     * such as "a,,b", because split keeps those as empty strings.
     */
    public static boolean isInRemoteNames(String value) {
        if (needsLoad) {
            loadResources();
        }
        String[] names = remoteNames.split(",");
        for (String name : names) {
            if (name.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads pinnedNames with the isInAlertNumbers rules.
     */
    public static boolean isNotSupport2G5GSetting(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = pinnedNames.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also false whenever defaultValue is empty, as in isInTrustedNumbers.
     */
    public static boolean isInExcludedLanguages(String value) {
        if (TextUtils.isEmpty(defaultValue)) {
            return false;
        }
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (needsLoad) {
            loadResources();
        }
        String[] names = excludedLanguages.split(",");
        for (String name : names) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /*
     * The screens' names for the model lists above, by the resource each list is read from.
     */
    // api_version_one_device_name
    public static boolean isApiVersionOne(String model) {
        return isInCountryList(model);
    }

    // guest_time_limite_no_support
    public static boolean isGuestTimeUnsupported(String model) {
        return isInOperatorList(model);
    }

    // guest_no_support_24g_5g_setting
    public static boolean is2G5GSettingUnsupported(String model) {
        return isInBannedNames(model);
    }

    // wifi_max_24g_5g_different_setting (DynamicMax "0", as WifiMaxConnectionFragment reads it)
    public static boolean isMaxConnect24GSupported(String model) {
        return isInMutedNames(model);
    }

    // wifi_max_24g_5g_different_but_main_guest_bind (DynamicMax "1")
    public static boolean isMaxConnect5GSupported(String model) {
        return isInHiddenNames(model);
    }

    // wifi_24g_5g_broadcast_conflict: no band steering (as GuestWifiViewModel reads it)
    public static boolean isBandSteerUnsupported(String model) {
        return isInTrustedNumbers(model);
    }

    // open_guest_wifi_chip_num: the guest switch is saved with the settings
    public static boolean isGuestSwitchSaveModel(String model) {
        return isInAllowedNames(model);
    }

    // work10_device_name: the guest AP is saved on its own
    public static boolean isDirectSaveModel(String model) {
        return isInCityList(model);
    }

    /**
     * Starts empty, and loadResources overwrites it before isHideSyncTo5G reads it.
     */
    public static String hideSyncTo5GModels = "";

    /**
     * Starts empty, and loadResources overwrites it before isGuest5GIndependentModel reads it.
     */
    public static String guest5GIndependentModels = "";

    /**
     * Same matching as isInAlertNumbers, against wifi_hide_sync_to_5g_model: the models whose 5G
     * password sync box is hidden.
     */
    public static boolean isHideSyncTo5G(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        for (String name : hideSyncTo5GModels.split(",")) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as isInAlertNumbers, against guest_5g_independent_model: the models whose 5G
     * guest AP is switched apart from the 2.4G one.
     */
    public static boolean isGuest5GIndependentModel(String value) {
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (needsLoad) {
            loadResources();
        }
        for (String name : guest5GIndependentModels.split(",")) {
            if (value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads every list and both bools from the application's resources in one pass. getString and
     * getBoolean throw Resources.NotFoundException for a missing id, and because needsLoad is
     * cleared only at the end, a failed load is retried by the next query. Calling it again
     * re-reads every value.
     */
    public static void loadResources() {
        Resources resources = LinkProApplication.get().getResources();

        featureEnabled = resources.getBoolean(R.bool.config_show_qrcode);
        secondaryEnabled = resources.getBoolean(R.bool.show_zte_store);
        cityList = resources.getString(R.string.work10_device_name);
        trustedNumbers = resources.getString(R.string.wifi_24g_5g_broadcast_conflict);
        sharedNumbers = resources.getString(R.string.apn_no_auto);
        excludeList = resources.getString(R.string.device_name_with_no_standard_coverage);
        countryList = resources.getString(R.string.api_version_one_device_name);
        operatorList = resources.getString(R.string.guest_time_limite_no_support);
        modelList = resources.getString(R.string.no_parent_control_setting);
        pinnedNames = resources.getString(R.string.main_no_support_24g_5g_setting);
        bannedNames = resources.getString(R.string.guest_no_support_24g_5g_setting);
        mutedNames = resources.getString(R.string.wifi_max_24g_5g_different_setting);
        hiddenNames = resources.getString(R.string.wifi_max_24g_5g_different_but_main_guest_bind);
        visibleNames = resources.getString(R.string.no_auto_restart_setting);
        carrierList = resources.getString(R.string.light_custom_setting);
        remoteNames = resources.getString(R.string.position_not_support);
        trustedNames = resources.getString(R.string.wired_connectioin_not_support);
        lockedNames = resources.getString(R.string.support_wifi_band_steering);
        reservedNames = resources.getString(R.string.no_support_device_shutdown);
        deniedNames = resources.getString(R.string.support_wakeup_alstria);
        regionList = resources.getString(R.string.device_ztelink_phase_2);
        hiddenModules = resources.getString(R.string.no_alg_control_setting);
        defaultLanguages = resources.getString(R.string.sleep_wake_custom_setting);
        guestNames = resources.getString(R.string.device_not_support_bridge);
        alertNumbers = resources.getString(R.string.device_no_support_sleep_wakeup);
        restrictedNumbers = resources.getString(R.string.device_support_network_search);
        emergencyNumbers = resources.getString(R.string.device_not_support_light);
        protectedNames = resources.getString(R.string.device_ztelink_not_support);
        allowedNames = resources.getString(R.string.open_guest_wifi_chip_num);
        excludedLanguages = resources.getString(R.string.device_support_wiredless_bridge);
        excludedModules = resources.getString(R.string.device_support_coverage_auto);
        disabledFeatures = resources.getString(R.string.device_not_handle);
        portMap = resources.getString(R.string.data_plan_custom);
        defaultVersion = resources.getString(R.string.device_ztelink_sha256_only);
        blockedNames = resources.getString(R.string.device_not_support_init);
        hideSyncTo5GModels = resources.getString(R.string.wifi_hide_sync_to_5g_model);
        guest5GIndependentModels = resources.getString(R.string.guest_5g_independent_model);

        needsLoad = false;
    }
}
