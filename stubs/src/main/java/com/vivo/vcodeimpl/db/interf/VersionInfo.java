package com.vivo.vcodeimpl.db.interf;

/**
 * Stand-in for the maker's tracking version record (com.vivo.vcodeimpl.db.interf.VersionInfo): the
 * version code and name a module reports with its events.
 */
public final class VersionInfo {
    private final String versionCode;
    private final String versionName;

    public VersionInfo(String versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
