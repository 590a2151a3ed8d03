package com.nordevan.common.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 查询已安装的应用
 */
public final class PackageHelper {

    private PackageHelper() {
    }

    /**
     * @return the app's label and version code, or null when the package is not installed
     */
    @SuppressWarnings("deprecation")
    public static AppInfo getAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // versionCode is the deprecated int field, hence the suppression; the label is loaded
            // on each call.
            return new AppInfo(String.valueOf(info.applicationInfo.loadLabel(pm)), info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
