/*
 * Formats a pair of amounts into short strings for notifications, either bytes scaled from B up to
 * TB or seconds shown as S, M or H. The sign field is -1 when both inputs are zero. The second
 * constructor stores a text and two numbers as they are, which notifyTransfer reads as progress.
 */
package com.talletia.linkpro.compatible;

import com.talletia.linkpro.R;

public class TrafficFormatter {

    public String firstText;
    public String secondText;
    public long direction;
    public long sign;
    public int iconResource;

    public TrafficFormatter(long value1, long value2, String unit) {
        if (value1 == 0 && value2 == 0) {
            sign = -1;
            return;
        }
        sign = 1;
        // direction is -1 when the first value is larger, otherwise 1. iconResource is set only
        // after the zero check, so in the both-zero case it stays 0.
        direction = value1 > value2 ? -1 : 1;
        if (unit.equals("S")) {
            setTimeValues(value1, value2);
        } else {
            setByteValues(value1, value2);
        }

        iconResource = R.drawable.icon_arrow_green_single;
    }

    public TrafficFormatter(String text, long value1, long signValue) {
        this.firstText = text;
        this.direction = value1;
        this.sign = signValue;
        this.iconResource = R.drawable.icon_arrow_green_single;
    }

    public final void setByteValues(long value1, long value2) {
        firstText = formatBytes(value1);
        secondText = formatBytes(value2);
    }

    public final void setTimeValues(long time1, long time2) {
        firstText = formatTime(time1);
        secondText = formatTime(time2);
    }

    /**
     * Works in tenths. 10×n is shifted right by 10 bits per step until it drops below 10000 or
     * reaches TB, then divided by 10, truncating to one decimal. For example, 1536 becomes 15360,
     * and one shift gives 15, so "1.5KB".
     */
    public final String formatBytes(long nbytes) {

        long abytes = 10L * nbytes;
        long scaled = abytes;

        int i = 0;
        while (scaled >= 10000L && i < 4) {
            i++;
            scaled = abytes >> i * 10;
        }

        double bytes = scaled / 10.0;

        String unit = "B";
        if (i == 0)
            unit = "B";
        else if (i == 1)
            unit = "KB";
        else if (i == 2)
            unit = "MB";
        else if (i == 3)
            unit = "GB";
        else if (i == 4)
            unit = "TB";

        return "" + (bytes + unit);
    }

    /**
     * Under a minute it prints whole seconds. Otherwise it truncates to tenths of minutes or
     * hours, so 90 gives "1.5M" and 5400 gives "1.5H".
     */
    public final String formatTime(long ntime) {

        if (ntime < 60L)
            return "" + ntime + "S";

        if (ntime < 3600L) {
            double time = (int) (10L * ntime / 60L) / 10.0;
            return "" + time + "M";
        } else {
            double time = (int) (10L * ntime / 3600L) / 10.0;
            return "" + time + "H";
        }
    }
}
