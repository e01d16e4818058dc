/*
 * Shows a short Toast on the given Context, from either a message text or a string resource id.
 */
package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {
    public static void showErrorMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMessage(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
