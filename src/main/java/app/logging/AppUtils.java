/*
 * Static helpers for the UI: validators for passwords, digit codes, SSIDs and IPv4 addresses;
 * builders that replace a Spinner's ArrayAdapter with one made from its current entries, a
 * resource array or backend data; Base64 and hex-to-Unicode text codecs; size, duration and time
 * formatters; and WAN connection checks. The connection checks, isBandSteeringEnabled and
 * applyEnabledSsidSpinner read LiveData values held by AppBackend, and hasSpecialConnectionState
 * reads its device state, so those values must already be set when these methods run. The class
 * keeps no instance state, and its one shared field, excludedCodes, is read only by
 * decodeHexChars.
 */
package app.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.talletia.linkpro.LinkProApplication;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.compatible.AppContextProvider;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.ui.wifi.WifiQRCodeCapture;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.device.JsonConfigInfo;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.RemoteDevice;

public class AppUtils {
    /**
     * Hex groups listed here are dropped by decodeHexChars instead of being turned into
     * characters; the list is public, mutable and shared, so every later decode sees any change
     * made to it.
     */
    public static ArrayList<String> excludedCodes = new ArrayList<>();

    /**
     * True only for exactly four or exactly eight ASCII digits, so "1234" and "12345678" pass and
     * "12345" fails; a null argument throws a NullPointerException from matches.
     */
    public static boolean isDigits8Or4(String str) {
        return (str.matches("^[0-9]{8,8}$") || str.matches("^[0-9]{4,4}$"));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an Activity.
     */
    public static void openWifiQrScanner() {
        Intent intent = new Intent(LinkProApplication.get(), WifiQRCodeCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LinkProApplication.get().startActivity(intent);
    }

    /**
     * Builds one display label per security mode at the same index, so a selected position can be
     * used directly as an index into securityMode.
     */
    public static void setupSecuritySpinner(Spinner spinner, List<JsonConfigInfo> securityMode) {
        String[] entriesForShow;
        entriesForShow = new String[securityMode.size()];
        for (int i = 0; i < securityMode.size(); i++) {
            // Uses a fixed label for the two WPA3 values only when the entry's own name lacks
            // "WPA3"; in every other case the entry's name is shown as given.
            if (securityMode.get(i).getValue().equals("WPA3PSK") && !securityMode.get(i).getName().contains("WPA3")) {
                entriesForShow[i] = "WPA3PSK";
            } else if (securityMode.get(i).getValue().equals("WPA2PSKWPA3PSK") && !securityMode.get(i).getName().contains("WPA3")) {
                entriesForShow[i] = "WPA2-PSK/WPA3-PSK";
            } else {
                entriesForShow[i] = securityMode.get(i).getName();

            }
        }
        ArrayAdapter<String> securityModeSpinnerAdapter = new ArrayAdapter<String>(LinkProApplication.get(), R.layout.simple_spinner_item_griffinpro, R.id.dropdown_item_griffinpro, entriesForShow);
        // The Arabic check below runs after this call so that its dropdown layout replaces this
        // default one.
        securityModeSpinnerAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro);

        //To set the align of spinner for arabic
        Locale locale = LinkProApplication.get().getResources().getConfiguration().locale;
        DebugLog.logDebug("Utils", "Language = " + locale);
        // Compares the locale's string form by prefix, so any Arabic variant such as "ar_EG" gets
        // the Arabic dropdown layout.
        if (locale != null && locale.toString().trim().startsWith("ar")) {
            securityModeSpinnerAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro_ar);
        }
        spinner.setAdapter(securityModeSpinnerAdapter);
    }

    /**
     * Inflates the custom toast layout with the caller's context but builds the Toast on the
     * application context; any exception is printed and the toast is skipped, so the caller never
     * sees a failure.
     */
    public static void showLongToast(Context context, String message) {
        try {
            Toast toast = new Toast(context.getApplicationContext());
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") View custom_view = inflater.inflate(R.layout.custom_toast, null, false);
            TextView tv = (TextView) custom_view.findViewById(R.id.txt_toast);
            tv.setText(message);
            toast.setView(custom_view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showLongToast except that it uses the short display duration.
     */
    public static void showShortToast(Context context, String message) {
        try {
            Toast toast = new Toast(context.getApplicationContext());
            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") View custom_view = inflater.inflate(R.layout.custom_toast, null, false);
            TextView tv = (TextView) custom_view.findViewById(R.id.txt_toast);
            tv.setText(message);
            toast.setView(custom_view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The numerator is cast to float before the multiply, so numerator * factor cannot overflow a
     * long, at the cost of float precision; for example (1, 50, 200) gives 0.25, and a zero
     * denominator gives Infinity or NaN instead of throwing.
     */
    public static float ratioOfLongs(long numerator, long factor, long denominator) {
        return (float) numerator * factor / denominator;
    }

    /**
     * Replaces the spinner entries with the SSIDs of access points whose hotspot switch is on, and
     * keeps the old entries when any of those SSIDs is empty. The spinner must already hold an
     * ArrayAdapter of Strings, and the backend access point list must already have a value.
     */
    public static void applyEnabledSsidSpinner(Spinner spinner) {
        // The current entries are copied first so they can be reused as the fallback list.
        final ArrayAdapter oldAdapter = (ArrayAdapter) spinner.getAdapter();
        final int oldAdapterCount = oldAdapter.getCount();
        final String[] oldEntries = new String[oldAdapterCount];
        for (int i = 0; i < oldAdapterCount; ++i) {
            oldEntries[i] = (String) oldAdapter.getItem(i);
        }
        final LiveData<List<BackendAccessPointInfo>> al = AppBackend.getInstance(oldAdapter.getContext()).accessPointList;
        // Sized to the full access point list; count tracks how many slots are filled, so enabled
        // SSIDs end up packed at the front.
        final String[] entriesList = new String[al.getValue().size()];
        DebugLog.logDebug("Utils", "applyAcmeSimpleSpinnerSSID SIZE = " + al.getValue().size());
        DebugLog.logDebug("Utils", "isSupportBandSteering =  " + isBandSteeringEnabled(oldAdapter.getContext()));

        int count = 0;
        for (int i = 0; i < al.getValue().size(); i++) {
            DebugLog.logDebug("Utils", "applyAcmeSimpleSpinnerSSID ENABLE = " + al.getValue().get(i).mEnableHotSpotSwitch);
            if (al.getValue().get(i).mEnableHotSpotSwitch) {
                entriesList[count++] = al.getValue().get(i).mSSID;
            }
            // With band steering on, the loop stops after the second access point unless the
            // FeatureConfig check returns true. For example, with [A on, B off, C on], band
            // steering off gives [A, C] and band steering on gives [A].
            if (isBandSteeringEnabled(oldAdapter.getContext())) {
                if (i == 1) {
                    if (!FeatureConfig.isInTrustedNumbers("")) {
                        break;
                    }
                }
            }
        }
        final String[] entriesUsed = new String[count];
        for (int i = 0; i < count; i++) {
            entriesUsed[i] = entriesList[i];
            DebugLog.logDebug("Utils", "applyAcmeSimpleSpinnerSSID ok: entriesUsed " + entriesUsed[i]);
        }
        DebugLog.logDebug("Utils", "applyAcmeSimpleSpinnerSSID count = " + count);
        // One empty SSID makes the whole new list unusable. When no access point is enabled, count
        // is 0, this stays true, and the spinner ends up with no entries.
        boolean entriesUsedEnable = true;
        for (int i = 0; i < count; i++) {
            DebugLog.logDebug("Utils", "applyAcmeSimpleSpinnerSSID: entriesUsed " + entriesUsed[i]);
            if (TextUtils.isEmpty(entriesUsed[i])) {
                entriesUsedEnable = false;
            }
        }

        final ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(oldAdapter.getContext(), R.layout.simple_spinner_item_griffinpro, R.id.dropdown_item_griffinpro, entriesUsedEnable ? entriesUsed : oldEntries);
        newAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro);

        //To set the align of spinner for arabic
        Locale locale = LinkProApplication.get().getResources().getConfiguration().locale;
        DebugLog.logDebug("Utils", "Language = " + locale + ",entriesUsedEnable = " + entriesUsedEnable);
        if (locale != null && locale.toString().trim().startsWith("ar")) {
            newAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro_ar);
        }
        spinner.setAdapter(newAdapter);
    }

    /**
     * Rebuilds the adapter from the spinner's own current entries, so the standard item layout and
     * the locale-based dropdown layout are applied again without changing the data.
     */
    public static void refreshSpinnerAdapter(final Spinner spinner ) {
        final ArrayAdapter oldAdapter = (ArrayAdapter) spinner.getAdapter();
        final int oldAdapterCount = oldAdapter.getCount();
        final String[] oldEntries = new String[oldAdapterCount];
        for (int i = 0; i < oldAdapterCount; ++i) {
            oldEntries[i] = (String) oldAdapter.getItem(i);
        }

       final ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(oldAdapter.getContext(), R.layout.simple_spinner_item_griffinpro, R.id.dropdown_item_griffinpro, oldEntries);
        newAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro);

        //To set the align of spinner for arabic
        Locale locale = LinkProApplication.get().getResources().getConfiguration().locale;
        DebugLog.logDebug("Utils", "Language = " + locale);
        if (locale != null && locale.toString().trim().startsWith("ar")) {
                newAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro_ar);
        }
        spinner.setAdapter(newAdapter);
    }

    /**
     * Only the size of wpaKeyRenewal is checked, never its contents: exactly six items switch the
     * spinner to the key renewal names from resources, and any other size keeps the current
     * entries.
     */
    public static void applySpinnerEntries(Spinner spinner, List<JsonConfigInfo> wpaKeyRenewal) {

        final ArrayAdapter oldAdapter = (ArrayAdapter) spinner.getAdapter();
        final int oldAdapterCount = oldAdapter.getCount();
        final String[] oldEntries = new String[oldAdapterCount];

        for (int i = 0; i < oldAdapterCount; ++i) {
            oldEntries[i] = (String) oldAdapter.getItem(i);
        }
        String[] entriesList;
        // The null check comes first so that a null list falls back to the old entries instead of
        // throwing; the emptiness test never changes the outcome once the size must be 6.
        if (null != wpaKeyRenewal && !wpaKeyRenewal.isEmpty() && wpaKeyRenewal.size() == 6) {
            entriesList = oldAdapter.getContext().getResources().getStringArray(R.array.security_wpa_key_renewal_names_gd75web);
        } else {
            entriesList = oldEntries;
        }
        final ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(oldAdapter.getContext(), R.layout.simple_spinner_item_griffinpro, R.id.dropdown_item_griffinpro, entriesList);
        newAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro);

        //To set the align of spinner for arabic
        Locale locale = LinkProApplication.get().getResources().getConfiguration().locale;
        DebugLog.logDebug("Utils", "Language = " + locale);
        if (locale != null && locale.toString().trim().startsWith("ar")) {
            newAdapter.setDropDownViewResource(R.layout.dropdown_simple_spinner_item_griffinpro_ar);
        }
        spinner.setAdapter(newAdapter);
    }

    /**
     * Same calculation as ratioOfLongs: float arithmetic, no long overflow, and no exception on a
     * zero denominator.
     */
    public static float ratioOfLongsFloat(long numerator, long factor, long denominator) {
        return (float) numerator * factor / denominator;
    }

    /**
     * Returns the localized error text when the length is outside 8 to 32 inclusive, and null when
     * the length is valid; null or empty input counts as length 0, so it gets the error.
     */
    public static String validatePassword(Context context, String data) {
        int passWordLength = TextUtils.isEmpty(data) ? 0 : data.length();
        if (passWordLength < 8 || passWordLength > 32) {
            return context.getString(R.string.passwd_incorrect_msg);
        }
        return null;
    }

    /**
     * Decodes with NO_WRAP and builds the String from the default charset; empty or null input
     * returns an empty string, and malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String base64Decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] decode = Base64.decode(str, Base64.NO_WRAP);
        return new String(decode);
    }

    /**
     * Reads the input as runs of hex digits, converts each run of up to four digits to characters,
     * and drops everything that is not a hex digit.
     */
    public static String decodeHexChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The greedy {1,4} splits longer runs into groups of four, so "00410042" becomes "0041"
        // and "0042" and decodes to "AB"; a leftover short group such as "41" in "004141" becomes
        // its own character.
        String HEX_CHARS_REGEX = "([A-Fa-f0-9]{1,4})";
        Pattern pattern = Pattern.compile(HEX_CHARS_REGEX);
        Matcher matcher = pattern.matcher(str);
        StringBuffer writer = new StringBuffer();

        while (matcher.find()) {
            String hexCode = matcher.group();
            if (!excludedCodes.contains(hexCode)) {
                writer.append(hexToUnicodeChars(hexCode));
            }
        }
        return writer.toString();
    }

    /**
     * Encodes the default-charset bytes without line breaks, so the result is one line; empty or
     * null input returns an empty string.
     */
    public static String base64Encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Returns a pair: index 0 is the number with one decimal place, formatted in the default
     * locale (so the separator can be a comma), and index 1 is the localized unit. For example,
     * 1536 falls in the first branch and gives "1.5" with the KB unit.
     */
    public static String[] formatFileSize(Context context, long size) {
        String[] result = new String[2];

        if ((float) size < 1.0485655E06F) {         // < 1MB
            result[0] = String.format("%.1f", (float) size / 1024);
            result[1] = context.getResources().getString(R.string.unit_kb);
        } else if ((float) size < 1.0737311E09F) {       // < 1GB
            result[0] = String.format("%.1f", (float) size / (1024 * 1024));
            result[1] = context.getResources().getString(R.string.unit_mb);
        } else if ((float) size < 1.0995006E12F) {    // < 1TB
            result[0] = String.format("%.1f", (float) size / (1024 * 1024 * 1024));
            result[1] = context.getResources().getString(R.string.unit_gb);
        } else {
            // The trailing L makes the divisor a long; with int arithmetic, 1024 to the fourth
            // power would overflow.
            result[0] = String.format("%.1f", (float) size / (1024 * 1024 * 1024 * 1024L));
            result[1] = context.getResources().getString(R.string.unit_total);
        }
        return result;
    }

    /**
     * The value is passed to setTimeInMillis and formatted with the default pattern of the default
     * locale.
     */
    public static String formatDateTime(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds);
        return new SimpleDateFormat().format(calendar.getTime());
    }

    /**
     * Accepts from four to eight ASCII digits inclusive; null input throws from matches.
     */
    public static boolean isDigits4To8(String str) {
        return str.matches("^[0-9]{4,8}$");
    }

    /**
     * Total hours are not wrapped to a day and leftover seconds are dropped, so 3725 gives 1 h 2
     * min and 90000 gives 25 h 0 min.
     */
    public static String formatDuration(Context context, long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        return context.getString(R.string.connection_time_format, hours, minutes);
    }

    /**
     * Returns the IPv4 address from the Wi-Fi manager's DHCP info as dotted text, or an empty
     * string when there is no DHCP info.
     */
    public static String getDeviceIpAddress() {
        WifiManager wifiMgr = (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiMgr.getDhcpInfo();
        if (info == null) {
            return "";
        }
        return intToIpString(info.ipAddress);
    }

    /**
     * To build the operator name to display
     */
    public static String buildOperatorDisplayName(String spnB1Flag, String spnNameData,
                                                  String spnB2Flag, String networkProvider,
                                                  boolean roamStatus) {
        DebugLog.logDebug("Utils", "spnNameData = " + spnNameData + ", networkProvider = " + networkProvider + ", spnB1Flag = " + spnB1Flag + ", spnB2Flag = " + spnB2Flag + ", roamStatus = " + roamStatus);
        // An empty SPN shows only the network provider, whatever the flags are.
        if (TextUtils.isEmpty(spnNameData)) {
            return networkProvider;
        }

        // The SPN arrives as hex-coded text and is decoded first, so all comparisons below use the
        // readable name.
        String nameDisplay = decodeHexChars(spnNameData);

        // Checks run in this order, so a B1 flag of "1" is handled here or in the next branch
        // before B2 is looked at alone. When the name and provider differ they are joined with a
        // space, as in "A X"; when they match, the provider is shown once.
        if ("1".equals(spnB1Flag) && "1".equals(spnB2Flag)) {
            if (roamStatus) {
                return networkProvider;
            }

            if (!nameDisplay.equals(networkProvider)) {
                return nameDisplay + " " + networkProvider;
            } else {
                return networkProvider;
            }

        } else if ("1".equals(spnB1Flag)) {
            if (!nameDisplay.equals(networkProvider)) {
                // A provider of "0" is left out of the joined text, which leaves the decoded name
                // followed by a trailing space.
                return nameDisplay + " " + ("0".equals(networkProvider) ? "" : networkProvider);
            } else {
                return networkProvider;
            }

        } else if ("1".equals(spnB2Flag)) {
            if (roamStatus) {
                //if roam flag is 1, only display plmn
                return networkProvider;
            } else {
                //if roam flag is 0, only display spn
                return nameDisplay;
            }

        } else if ("0".equals(spnB1Flag) && "0".equals(spnB2Flag)) {
            //B1 is 0
            if (roamStatus) {
                if (!nameDisplay.equals(networkProvider)) {
                    return nameDisplay + " " + ("0".equals(networkProvider) ? "" : networkProvider);
                } else {
                    return networkProvider;
                }
            } else {
                return nameDisplay;
            }
        }
        // Reached for flag pairs not covered above, such as a null B1 with a B2 of "0".
        return "";
    }

    /**
     * time format select to show by today's date or other date
     */
    public static String chooseTimeFormat(long seconds) {
        // The argument is compared with Date.getTime, so it is treated as epoch milliseconds; the
        // method returns a pattern string, not a formatted time.
        long today = new Date().getTime();

        // Both tests must pass: the two times must be less than 24 hours apart and share the same
        // day of the month. For example, 23 hours apart across midnight fails the second test and
        // gets the date pattern.
        boolean isToday = (Math.abs(today - seconds)) < (24 * 60 * 60 * 1000)
                && (Math.abs(new Date().getDate() - new Date(seconds).getDate()) == 0);
        if (isToday) {
            return "HH:mm";
        } else {
            return "yyyy-MM-dd";
        }
    }

    /**
     * get hours from seconds
     */
    public static String[] formatHours(Context context, long seconds) {
        String[] result = new String[2];

        // For example, 5400 seconds gives "1.5" with the hour unit.
        result[0] = String.format("%.1f", (float) seconds / 3600);
        result[1] = context.getResources().getString(R.string.unit_hour);
        return result;
    }

    public static void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LinkProApplication.get().startActivity(intent);
    }

    /**
     * Parses the hex text as a code point: values up to FFFF give one char, values up to 10FFFF
     * give a surrogate pair, larger values give an empty string, and non-hex text throws
     * NumberFormatException.
     */
    public static String hexToUnicodeChars(String utf32hex) {
        StringBuilder builder = new StringBuilder();
        int charInt = Integer.parseInt(utf32hex, 16);
        if (charInt <= 0xFFFF) {
            builder.append((char) charInt);
        } else if (charInt <= 0x10FFFF) {
            // For 1F600, U is F600, so the high surrogate is D800|3D = D83D and the low one is
            // DC00|200 = DE00.
            int U = charInt - 0x10000;
            builder.append((char) (0xD800 | (U >> 10)));
            builder.append((char) (0xDC00 | (U & 0x3FF)));
        }
        return builder.toString();
    }

    public static String intToIpString(int ipInt) {
        return ((ipInt & 0xff)
                + "." + ((ipInt >> 8) & 0xff)
                + "." + ((ipInt >> 16) & 0xff)
                + "." + ((ipInt >> 24) & 0xff));
    }

    /**
     * To check the internet connected or not
     */
    public static boolean isNetworkConnected(Context context) {
        // Checks run in a fixed order, and the first one that decides returns: PPPoE, DHCP,
        // static, then the multi-cable link, and finally the backend's PPP flag. The router state
        // LiveData must already hold a value.
        if(context==null)
            return false;

        LiveData<RouterRunningStateInfo> routerRunningStateLive = AppBackend.getInstance(context.getApplicationContext()).routerRunningState;
        RouterRunningStateInfo.WanMode wanMode = routerRunningStateLive.getValue().mWanMode;
        HttpApiData.AUTO_MODE autoMode = routerRunningStateLive.getValue().mOpmsWanAutoMode;
        // A missing WAN mode defaults to AUTOWIRELESS, which none of the branches below match, so
        // that case falls through to mPPPConnected.
        String opmsWanModeString = wanMode != null ? wanMode.name() : RouterRunningStateInfo.WanMode.AUTOWIRELESS.name();
        String opmsWanAutoModeString = autoMode != null ? autoMode.name() : HttpApiData.AUTO_MODE.AUTO_PPPOE.name();
        String dhcpWanStatus = routerRunningStateLive.getValue().mDhcpWanStatus;
        String staticWanStatus = routerRunningStateLive.getValue().mStaticWanStatus;
        String pppoeStatus = routerRunningStateLive.getValue().mPppoeStatus;
        if ((!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.CABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.MULTICABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.AUTO.name()) && (!TextUtils.isEmpty(opmsWanAutoModeString) && opmsWanAutoModeString.equals(HttpApiData.AUTO_MODE.AUTO_PPPOE.name())))) {
            DebugLog.logDebug("Utils", "connected condition pppoeStatus" + pppoeStatus);
            if ((!TextUtils.isEmpty(pppoeStatus) && pppoeStatus.equals("ppp_connected"))) {
                DebugLog.logDebug("Utils", "connected condition A");
                return true;
            } else if (!hasSpecialConnectionState(context) && !TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.CABLE.name())) {
                // In CABLE mode without the special connection state, a cable mode of PPPOE
                // returns false at once, so the DHCP and static checks below are never reached;
                // cableConnectionMode must be non-null on this path.
                CableParameters.CableConnectionMode currentMode = routerRunningStateLive.getValue().cableConnectionMode;
                if (currentMode.toString().equals("PPPOE")) {
                    return false;
                }
            }
        }
        DebugLog.logDebug("Utils", "isNetworkConnected:opmsWanModeString "+opmsWanModeString);
        // DHCP counts as connected only when its status is exactly "1", for example in CABLE mode
        // with no PPP link and DHCP status "1".
        if ((!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.CABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.MULTICABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.AUTO.name()) && (!TextUtils.isEmpty(opmsWanAutoModeString) && opmsWanAutoModeString.equals(HttpApiData.AUTO_MODE.AUTO_DHCP.name())))) {
            DebugLog.logDebug("Utils", "connected condition dhcpWanStatus" + dhcpWanStatus);
            if (!TextUtils.isEmpty(dhcpWanStatus) && dhcpWanStatus.equals("1")) {
                DebugLog.logDebug("Utils", "connected condition B");
                return true;
            }
        }

        // Same rule for a static WAN, with AUTO mode matching only when the auto mode is
        // AUTO_STATIC.
        if ((!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.CABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.MULTICABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.AUTO.name()) && (!TextUtils.isEmpty(opmsWanAutoModeString) && opmsWanAutoModeString.equals(HttpApiData.AUTO_MODE.AUTO_STATIC.name())))) {
            DebugLog.logDebug("Utils", "connected condition staticWanStatus" + staticWanStatus);
            if (!TextUtils.isEmpty(staticWanStatus) && staticWanStatus.equals("1")) {
                DebugLog.logDebug("Utils", "connected condition C");
                return true;
            }
        }
        // In multi-cable mode, the special connection state alone counts as connected; otherwise
        // the first WAN/LAN port must report "link_ok".
        if (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.MULTICABLE.name())) {
            if (hasSpecialConnectionState(context)) {
                return true;
            } else {
                String linkState = routerRunningStateLive.getValue().mWanlan1LinkState;
                if ("link_ok".equals(linkState)) {
                    return true;
                }
            }
        }
        DebugLog.logDebug("Utils", "connected condition D");
        // Used when no check above decided, for example in AUTOWIRELESS mode.
        return routerRunningStateLive.getValue().mPPPConnected;
    }

    /**
     * To check whether the PPP connection is up
     */
    public static boolean isPppConnected(Context context) {
        // A stricter check than isNetworkConnected that looks only at PPP: it returns true for
        // "ppp_connected" and false only for a cable PPPOE setup whose status is set but not
        // connected; every other case uses mPPPConnected.
        if(context==null)
            return false;

        LiveData<RouterRunningStateInfo> routerRunningStateLive = AppBackend.getInstance(context.getApplicationContext()).routerRunningState;
        RouterRunningStateInfo.WanMode wanMode = routerRunningStateLive.getValue().mWanMode;
        HttpApiData.AUTO_MODE autoMode = routerRunningStateLive.getValue().mOpmsWanAutoMode;
        String opmsWanModeString = wanMode != null ? wanMode.name() : RouterRunningStateInfo.WanMode.AUTOWIRELESS.name();
        String opmsWanAutoModeString = autoMode != null ? autoMode.name() : HttpApiData.AUTO_MODE.AUTO_PPPOE.name();
        String pppoeStatus = routerRunningStateLive.getValue().mPppoeStatus;
        if ((!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.CABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.MULTICABLE.name()))
                || (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.AUTO.name()) && (!TextUtils.isEmpty(opmsWanAutoModeString) && opmsWanAutoModeString.equals(HttpApiData.AUTO_MODE.AUTO_PPPOE.name())))) {
            if ((!TextUtils.isEmpty(pppoeStatus) && pppoeStatus.equals("ppp_connected"))) {
                DebugLog.logDebug("Utils", "connected condition PPP");
                return true;
            } else if (!hasSpecialConnectionState(context) && (!TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.CABLE.name()) || !TextUtils.isEmpty(opmsWanModeString) && opmsWanModeString.equals(RouterRunningStateInfo.WanMode.MULTICABLE.name()))) {
                CableParameters.CableConnectionMode currentMode = routerRunningStateLive.getValue().cableConnectionMode;
                if (currentMode.toString().equals("PPPOE") && !TextUtils.isEmpty(pppoeStatus) && !pppoeStatus.equals("ppp_connected")) {
                    DebugLog.logDebug("Utils", "DISconnected");
                    return false;
                }
            }
        }
        return routerRunningStateLive.getValue().mPPPConnected;
    }

    /**
     * True only for exactly eight ASCII digits; null throws from matches.
     */
    public static boolean isDigits8(String password) {
        return password.matches("^[0-9]{8}$");
    }

    public static boolean isValidSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }

        // Rejects a leading or trailing space, lengths outside 1 to 32, and any character outside
        // the listed set, so "Home Net" passes while "Home " and "Home$" fail.
        if (ssid.indexOf(" ") == 0 || ssid.lastIndexOf(" ") == ssid.length() - 1 || !ssid.matches("^[0-9a-zA-Z!#\\(\\)\\+\\-\\.\\/%=\\?@\\^_\\{|\\}~\\x20]{1,32}$")) {
            return false;
        }
        return true;
    }

    /**
     * Band steering counts as on only when the router reports exactly "1"; null or any other value
     * means off.
     */
    public static boolean isBandSteeringEnabled(final Context context) {
        String wifi_lbd_enable = AppBackend.getInstance(context).routerRunningState.getValue().wifi_lbd_enable;
        return "1".equals(wifi_lbd_enable);
    }

    public static boolean hasSpecialConnectionState(Context context) {
        // A null context falls back to the application singleton; the result is true only when the
        // backend's current device is a RemoteDevice.
        Context tempContext = context == null ? LinkProApplication.get() : context;
        return AppBackend.getInstance(tempContext.getApplicationContext()).deviceState.getValue().currentDevice instanceof RemoteDevice;
    }

    public static boolean isValidIpv4(String ipv4) {
        String ipv4Pattern =
                "^((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}$";
        Pattern pattern = Pattern.compile(ipv4Pattern);
        Matcher matcher = pattern.matcher(ipv4);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
