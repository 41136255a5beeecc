/*
 * Loads the host app's own PackageInfo through the package manager and serves its package name and
 * version code, returning "" and 0 before a successful load.
 */
package app.upgrade3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.upgrade2.ModelUpgradeLog;

/**
 * Loads and exposes the host application's package info.
 */
public final class PackageInfoManager {

    static final class InstanceHolder {
        static PackageInfoManager instance;

        static {
            InstanceHolder.instance = new PackageInfoManager();
        }
    }

    private PackageInfo packageInfo;

    public static PackageInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    public final boolean loadPackageInfo(Context context) {
        try {
            if (context != null) {
                this.packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
        } catch (Exception e) {
            ModelUpgradeLog.errorWithThrowable("PackageInfoManager", "Exception:" + e, e);
        }
        // A null context or a failed lookup leaves any info loaded earlier in place, so a later
        // failed call can still return true.
        if (this.packageInfo != null) {
            return true;
        }
        return false;
    }

    public final String getPackageName() {
        if (this.packageInfo == null) {
            return "";
        }
        return this.packageInfo.packageName;
    }

    public final long getVersionCode() {
        if (this.packageInfo == null) {
            return 0;
        }
        // From API 28 the long version code is used, which includes the major part; earlier
        // releases only have the int versionCode.
        if (Build.VERSION.SDK_INT >= 28) {
            return this.packageInfo.getLongVersionCode();
        }
        return (long) this.packageInfo.versionCode;
    }
}
