package com.talletia.ztelink.reserved.utils;

/**
 * SMS text measures (GSM 7-bit or UCS-2 parts) and the router's UCS-2 hex text.
 */
public class CodeUtils {
    private static final String GSM7 = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
            + "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà";
    private static final String GSM7_EXT = "^{}\\[~]|€\f";
    private static final int MAX_PARTS = 5;

    private static boolean isGsm7(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (GSM7.indexOf(c) < 0 && GSM7_EXT.indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Length in the message's own units: GSM extension characters take two. */
    private static int units(String text) {
        if (!isGsm7(text)) {
            return text.length();
        }
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            n += GSM7_EXT.indexOf(text.charAt(i)) >= 0 ? 2 : 1;
        }
        return n;
    }

    private static int single(String text) {
        return isGsm7(text) ? 160 : 70;
    }

    private static int multi(String text) {
        return isGsm7(text) ? 153 : 67;
    }

    /** How many parts the text is sent in (1 for an empty text). */
    public static int getSmsCount(String text) {
        int units = units(text);
        if (units <= single(text)) {
            return 1;
        }
        return (units + multi(text) - 1) / multi(text);
    }

    /** Characters still free in the last part. */
    public static int getSmsPuts(String text) {
        int units = units(text);
        if (units <= single(text)) {
            return single(text) - units;
        }
        int rest = units % multi(text);
        return rest == 0 ? 0 : multi(text) - rest;
    }

    /** The longest text that still fits in the allowed parts. */
    public static int getSmsMaxInput(String text) {
        return multi(text) * MAX_PARTS;
    }

    /** Decodes the router's UCS-2 hex ("004100420043" -> "ABC"); other text is returned as it is. */
    public static String decode(String hex) {
        if (hex == null || hex.length() == 0 || hex.length() % 4 != 0 || !hex.matches("[0-9A-Fa-f]+")) {
            return hex;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 4) {
            builder.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
        }
        return builder.toString();
    }

    /** Encodes text as the router's UCS-2 hex ("ABC" -> "004100420043"). */
    public static String encode(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(String.format("%04X", (int) text.charAt(i)));
        }
        return builder.toString();
    }
}
