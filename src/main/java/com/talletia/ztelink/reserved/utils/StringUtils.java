/*
 * Shared string helpers: joining a list, the HTTP user-agent text, MD5 and hex digests, and input
 * validators. Each validator returns false for null; otherwise matches() requires the whole
 * string, not part of it, to fit the pattern.
 */
package com.talletia.ztelink.reserved.utils;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * From 1 to 32 characters, drawn from letters, digits, space and the listed punctuation.
     */
    private static final Pattern SSID = Pattern.compile("^[0-9A-Za-z!#()+\\-./%=?@^_{|}~ ]{1,32}$");
    /**
     * 0x21 to 0x7e is printable ASCII without the space, so a space makes the password invalid.
     * Length must be 8 to 63.
     */
    private static final Pattern HOTSPOT_PASSWORD = Pattern.compile("^[\\x21-\\x7e]{8,63}$");
    /**
     * The same characters as the hotspot password, but 1 to 32 long.
     */
    private static final Pattern LOGIN_PASSWORD = Pattern.compile("^[\\x21-\\x7e]{1,32}$");
    // Printable characters only: the initial setup checks the lengths itself (Wi-Fi 8..32, admin 5..32).
    private static final Pattern LOGIN_AND_WIFI_PASSWORD = Pattern.compile("^[\\x21-\\x7e]*$");
    /**
     * From 1 to 64 letters, digits or the listed symbols.
     */
    private static final Pattern APN = Pattern.compile("^[0-9A-Za-z.\\-_@*#]{1,64}$");
    /**
     * An optional leading + and then 1 to 20 digits, * or #. For example, "+*123#" matches and
     * "12-3" does not.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^\\+?[0-9*#]{1,20}$");

    /** Joins the items with the separator: [1, 2] and ';' give "1;2". */
    public static String ListToString(List<?> list, char separator) {
        StringBuilder builder = new StringBuilder();
        // A null list gives "", not null. An empty list also gives "".
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // append uses String.valueOf, so a null item is written as "null".
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    public static String getAgentInfo() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getMD5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Package-private so that SHAUtil can share it. %02x on a negative byte prints its unsigned
     * value, so -1 becomes "ff". Each byte always gives two lower-case characters, so MD5 yields
     * 32.
     */
    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Empty, "0.0.0.0", "::" and "--" all mean no address. */
    public static boolean isIpaddressEmpty(String ip) {
        return TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip) || "::".equals(ip) || "--".equals(ip);
    }

    public static boolean isSsidValid(String ssid) {
        return ssid != null && SSID.matcher(ssid).matches();
    }

    public static boolean isHotspotPasswordValid(String password) {
        return password != null && HOTSPOT_PASSWORD.matcher(password).matches();
    }

    public static boolean isLoginPasswordValid(String password) {
        return password != null && LOGIN_PASSWORD.matcher(password).matches();
    }

    public static boolean isLoginAndWifiPasswordValid(String password) {
        // Because the pattern is *, the empty string passes.
        return password != null && LOGIN_AND_WIFI_PASSWORD.matcher(password).matches();
    }

    public static boolean isApnValid(String apn) {
        return apn != null && APN.matcher(apn).matches();
    }

    public static boolean isPhoneNumberValid(String number) {
        return number != null && PHONE_NUMBER.matcher(number).matches();
    }
}
