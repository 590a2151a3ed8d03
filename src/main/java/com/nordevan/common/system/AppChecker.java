package com.nordevan.common.system;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 检查应用是否安装或运行
 */
public final class AppChecker {

    private AppChecker() {
    }

    public static boolean isPackageInstalled(Context context, String pn) {
        return PackageHelper.getAppInfo(context, pn) != null;
    }

    /**
     * Installed with a version code of at least vc, so 0 takes any version.
     */
    public static boolean isAppInstalled(Context context, String pn, int vc) {
        return matches(PackageHelper.getAppInfo(context, pn), vc);
    }

    /**
     * Installed as isAppInstalled asks, and a process of pn is among the running app processes.
     */
    public static boolean isAppRunning(Context context, String pn, int vc) {
        if (!isAppInstalled(context, pn, vc)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The platform may return null when it lists no process.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Exact match only: a process named pn plus a suffix such as ":remote" does not
                // count.
                if (pn.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Installed as isAppInstalled asks and, when an is given, labelled an.
     */
    public static boolean isAppInstalledWithName(Context context, String pn, int vc, String an) {
        AppInfo info = PackageHelper.getAppInfo(context, pn);
        // matches runs first, so info is non-null before getName; the label must match exactly.
        return matches(info, vc) && (an == null || an.equals(info.getName()));
    }

    private static boolean matches(AppInfo info, int vc) {
        // A negative vc passes any installed version, just as 0 does.
        return info != null && info.getVersionCode() >= vc;
    }
}
