/*
 * Checks fourteen permissions against the app's own package and, if any one is not granted, asks
 * the given activity to request all fourteen at once. Each status comes from
 * PackageManager.checkPermission, and the fourteen results are combined with OR before any request
 * is made. The request is asynchronous: nothing here waits for the answer, and the result goes to
 * the activity's permission callback with request code 1. If the package lookup throws
 * NameNotFoundException, it is caught and printed, and no request is made.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {
    /**
     * The activity must be non-null; a null one throws NullPointerException at getPackageManager,
     * which the catch below does not handle.
     */
    public static void checkPermission(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            Context context = activity.getApplicationContext();
            String packName = context.getPackageName();
            // Flags 0 ask for the basic package record, which is used here only for its package
            // name.
            PackageInfo info = packageManager.getPackageInfo(packName, 0);
            // very important: here we want to check permission against the real/current package.
            // use the app's package name.
            String name = info.packageName;
            // Each call returns PERMISSION_GRANTED or PERMISSION_DENIED, so every check below is a
            // simple comparison; a permission that is not granted to the package counts as denied.
            int permission1 = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", name);
            int permission2 = packageManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE", name);
            //读写sd卡模块
            int permission3 = packageManager.checkPermission("android.permission.INTERNET", name);
            //联网模块
            int permission4 = packageManager.checkPermission("android.permission.READ_PHONE_STATE", name);
            int permission5 = packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", name);
            //网络状态模块
            int permission6 = packageManager.checkPermission("android.permission.ACCESS_WIFI_STATE", name);
            //wifi状态模块
            int permission7 = packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", name);
            //基站定位模块
            int permission8 = packageManager.checkPermission("android.permission.REQUEST_INSTALL_PACKAGES", name);
            // The remaining checks cover task listing, wake locks, fine location, user-present
            // broadcasts, overlay windows and status bar expansion.
            int permission9 = packageManager.checkPermission("android.permission.GET_TASKS", name);
            int permission10 = packageManager.checkPermission("android.permission.WAKE_LOCK", name);
            int permission11 = packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", name);
            int permission12 = packageManager.checkPermission("android.permission.RECEIVE_USER_PRESENT", name);
            int permission13 = packageManager.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", name);
            int permission14 = packageManager.checkPermission("android.permission.EXPAND_STATUS_BAR", name);

            // Example: if every permission is granted except ACCESS_FINE_LOCATION, then
            // permission11 is denied, the whole condition is true, and all fourteen names are
            // requested, including those already granted.
            if ((permission1 != PackageManager.PERMISSION_GRANTED) ||
                    (permission2 != PackageManager.PERMISSION_GRANTED) ||
                    (permission3 != PackageManager.PERMISSION_GRANTED) ||
                    (permission4 != PackageManager.PERMISSION_GRANTED) ||
                    (permission5 != PackageManager.PERMISSION_GRANTED) ||
                    (permission6 != PackageManager.PERMISSION_GRANTED) ||
                    (permission7 != PackageManager.PERMISSION_GRANTED) ||
                    (permission8 != PackageManager.PERMISSION_GRANTED) ||
                    (permission9 != PackageManager.PERMISSION_GRANTED) ||
                    (permission10 != PackageManager.PERMISSION_GRANTED) ||
                    (permission11 != PackageManager.PERMISSION_GRANTED) ||
                    (permission12 != PackageManager.PERMISSION_GRANTED) ||
                    (permission13 != PackageManager.PERMISSION_GRANTED) ||
                    (permission14 != PackageManager.PERMISSION_GRANTED)) {
                // The array holds the same fourteen names that are checked above, in a different
                // order; request code 1 identifies this request in the activity's result callback.
                ActivityCompat.requestPermissions(activity, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.INTERNET",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_NETWORK_STATE",
                        "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.REQUEST_INSTALL_PACKAGES",
                        "android.permission.GET_TASKS",
                        "android.permission.WAKE_LOCK",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.SYSTEM_ALERT_WINDOW",
                        "android.permission.EXPAND_STATUS_BAR",
                        "android.permission.RECEIVE_USER_PRESENT",
                }, 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the stack trace is printed and the method returns without requesting
            // anything.
            e.printStackTrace();
        }
    }


}
