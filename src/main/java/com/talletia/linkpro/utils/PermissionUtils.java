/*
 * Checks that every requested permission is granted both at runtime and in app ops; an empty list
 * counts as all granted.
 */
package com.talletia.linkpro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    // 判断权限是否已经授权
    public static boolean hasAllPermissions(Context context, String... permissions) {
        return hasAllPermissions(context, Arrays.asList(permissions));
    }

    /**
     * Fails on the first runtime denial. Permissions with no app op skip the second check, and any
     * app-op mode other than allowed (0, equal to PERMISSION_GRANTED) also fails.
     */
    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            int result = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, context.getPackageName());
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
