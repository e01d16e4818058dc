package com.talletia.ztelink.reserved.utils;

public class TransferUtils {
    private static final long MB = 1024L * 1024L;

    /** Hours ("1.5") to seconds. */
    public static long transferHour(String hours) {
        try {
            return (long) (Double.parseDouble(hours) * 3600);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Megabytes ("512") to bytes. */
    public static long transferMB(String megabytes) {
        try {
            return (long) (Double.parseDouble(megabytes) * MB);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The router's limit size "value_multiplier" (e.g. "5_1024": 5 x 1024 MB, or hours when the
     * unit is "time") to bytes, or to seconds for a time limit.
     */
    public static long transferData(String unit, String size) {
        if (size == null) {
            return 0;
        }
        String[] parts = size.split("_");
        double value;
        try {
            value = Double.parseDouble(parts[0]) * (parts.length > 1 ? Double.parseDouble(parts[1]) : 1);
        } catch (NumberFormatException e) {
            return 0;
        }
        return "time".equals(unit) ? transferHour(String.valueOf(value)) : transferMB(String.valueOf(value));
    }
}
