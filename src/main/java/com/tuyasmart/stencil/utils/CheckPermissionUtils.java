/*
 * Reads the app's own package info to check what its manifest declares.
 */
package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class CheckPermissionUtils {

    /**
     * Whether the app's manifest declares the permission (granted or not).
     */
    public static boolean checkIsRegistPer(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permissions, so that case
            // gives false.
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the permission is reported as not
            // declared.
            return false;
        }
    }
}
