package com.talletia.ztelink.reserved.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShowDataUtils {
    /** The current local time as "yyyy-MM-dd HH:mm:ss". */
    public static String transFormatTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
