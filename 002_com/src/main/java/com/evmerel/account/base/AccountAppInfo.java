/*
 * Reads the app's package name, version name and version code once from PackageManager, using the
 * context from AccountBaseLib, and shares them through a lazily built singleton. If the lookup
 * throws, the error is logged, the version name stays null and the code stays 0, but the package
 * name is still set. getInstance uses double-checked locking on the volatile field, so the first
 * call reads AccountBaseLib's context and builds the one instance.
 */
package com.evmerel.account.base;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.evmerel.account.base.common.AccountBaseLib;

/**
 * @description : 包信息
 */

public final class AccountAppInfo {

    public static volatile AccountAppInfo instance;

    public final String packageName;
    public final int versionCode;
    public final String versionName;

    public AccountAppInfo(){
        Context context = AccountBaseLib.getContext();

        String packageName = context.getPackageName();
        this.packageName = packageName;
        String versionName = null;
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            AccountLog.error("AccountAppInfo", "", e);
        }
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public static AccountAppInfo getInstance(){
        if (instance == null) {
            synchronized (AccountAppInfo.class) {
                if (instance == null) {
                    instance = new AccountAppInfo();
                }
            }
        }
        return instance;
    }
}
