package com.talletia.linkpro.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen's density, rounded to the nearest
 * pixel.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
