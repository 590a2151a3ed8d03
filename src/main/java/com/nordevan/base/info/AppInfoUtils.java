/*
 * Reads the host app's own version and meta-data through its package manager. When a lookup fails
 * it answers 0 or null instead of throwing.
 */
package com.nordevan.base.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 宿主应用自身的信息
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * versionCode is deprecated on newer API levels, hence the suppression. A package record that
     * cannot be found gives 0.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /** The host app's meta-data NORDEVAN_APPID, or null when it declares none. */
    public static String getAppId(Context context) {
        return getMetaData(context, "NORDEVAN_APPID");
    }

    /** The host app's meta-data NORDEVAN_CHANNEL, or null when it declares none. */
    public static String getChannel(Context context) {
        return getMetaData(context, "NORDEVAN_CHANNEL");
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic record only, and a name that is not found becomes null so
            // that callers pick their own fallback.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String getMetaData(Context context, String name) {
        try {
            // Without GET_META_DATA the metaData bundle is left null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // Any value type becomes text, so an int 1234 in meta-data comes back as "1234". A
            // missing bundle or key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
