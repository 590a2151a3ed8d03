/*
 * An immutable pair of label and version code, which PackageHelper builds from the package manager
 * for one installed package.
 */
package com.nordevan.common.system;

/**
 * 已安装应用的名称与版本号
 */
public final class AppInfo {

    private final String name;
    private final int versionCode;

    public AppInfo(String name, int versionCode) {
        this.name = name;
        this.versionCode = versionCode;
    }

    public String getName() {
        return name;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
