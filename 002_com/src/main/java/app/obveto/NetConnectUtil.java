/*
 * Inspects the active network and opens network settings. getConnectionType maps the active
 * network to 0 for none, 1 for mobile and 2 for wifi, and isMobile, isWifi and isNoNetwork just
 * compare against it. getConnectionTypeName gives a text label for a connected network.
 * startNetworkSettings opens the settings app's network panel when isSupportNetSheet confirms it
 * can be resolved, and otherwise opens the general settings screen.
 */
package app.obveto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.List;

public final class NetConnectUtil {
    /**
     * A null context, no ConnectivityManager, no active network or no capabilities all yield 0.
     * Wifi is tested before cellular, so a network carrying both transports reports 2.
     */
    public static int getConnectionType(Context context) {
        if (context == null) {
            LogUtils.error("NetConnectUtil", "getConnectionType context = null");
            return 0;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            LogUtils.debug("NetConnectUtil", "conMan = null");
            return 0;
        } else if (connectivityManager.getActiveNetworkInfo() == null) {
            LogUtils.debug("NetConnectUtil", "networkInfo = null");
            return 0;
        } else {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null) {
                LogUtils.debug("NetConnectUtil", "networkCapabilities = null");
                return 0;
            } else if (networkCapabilities.hasTransport(1)) {
                LogUtils.debug("NetConnectUtil", "hasTransport = 2, is wifi");
                return 2;
            } else if (networkCapabilities.hasTransport(0)) {
                LogUtils.debug("NetConnectUtil", "hasTransport = 1, is mobile");
                return 1;
            } else if (networkCapabilities.hasCapability(16)) {
                LogUtils.debug("NetConnectUtil", "default wifi =2");
                return 2;
            } else {
                LogUtils.debug("NetConnectUtil", "hasCapability = 16");
                return 0;
            }
        }
    }

    /**
     * Returns null when there is no active network, it is not CONNECTED, or its legacy type is
     * neither wifi (1) nor mobile (0). For wifi it returns the type name; for mobile it returns
     * extra info and subtype joined by an underscore, e.g. "apn" and "LTE" give "apn_LTE", and a
     * null extra info becomes "null_LTE".
     */
    public static String getConnectionTypeName(BaseApplication baseApplication) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) baseApplication.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return null;
        }
        if (activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return null;
        }
        int type = activeNetworkInfo.getType();
        LogUtils.debug("NetConnectUtil", "getConnectionTypeName type=" + type);
        if (type == 1) {
            return activeNetworkInfo.getTypeName();
        }
        if (type != 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(activeNetworkInfo.getExtraInfo());
        stringBuilder.append("_");
        stringBuilder.append(activeNetworkInfo.getSubtypeName());
        return stringBuilder.toString();
    }

    public static boolean isMobile(Context context) {
        return getConnectionType(context) == 1;
    }

    public static boolean isNoNetwork(Context context) {
        return getConnectionType(context) == 0;
    }

    /**
     * True for an Activity that is finishing or destroyed; any other Context passes.
     */
    public static boolean isContextInvalid(Context context) {
        return (context instanceof android.app.Activity)
                && (((android.app.Activity) context).isFinishing() || ((android.app.Activity) context).isDestroyed());
    }

    /**
     * True only on the brand check with SDK level 36 or higher, an installed settings package, and
     * at least one activity resolving the network panel action in that package. Any exception from
     * the query is logged and yields false.
     */
    public static boolean isSupportNetSheet(Context context) {
        if (AppInfoUtils.isBrandPhone() && Build.VERSION.SDK_INT >= 36) {
            boolean isAppInstalled = AppInfoUtils.isAppInstalled(context, "com.android.settings", "");
            StringBuilder stringBuilder = new StringBuilder("isSupportSetNetSheet isAvailApp: ");
            stringBuilder.append(isAppInstalled);
            LogUtils.debug("NetConnectUtil", stringBuilder.toString());
            if (!isAppInstalled) {
                return false;
            }
            Intent safeIntent = new SafeIntent(new Intent());
            safeIntent.setPackage("com.android.settings");
            safeIntent.setAction("com.vivo.settings.panel.action.NETWORK");
            try {
                List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(safeIntent, 1);
                LogUtils.debug("NetConnectUtil", "isSupportSetNetSheet: true");
                boolean isListEmpty = ArouterLogger.isListEmpty(queryIntentActivities);
                return !isListEmpty;
            } catch (Exception e) {
                StringBuilder errorBuilder = new StringBuilder("isSupportSetNetSheet ex = ");
                errorBuilder.append(e.getMessage());
                LogUtils.error("NetConnectUtil", errorBuilder.toString());
            }
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        return getConnectionType(context) == 2;
    }

    /**
     * Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the settings screen start from a
     * non-Activity context.
     */
    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * The support check runs twice; if the second call returns false, the method only logs and
     * opens nothing instead of falling back to general settings.
     */
    public static void startNetworkSettings(Context context) {
        boolean isSupportNetSheet = isSupportNetSheet(context);
        StringBuilder stringBuilder = new StringBuilder("startNetWorkSetting isAvail = ");
        stringBuilder.append(isSupportNetSheet);
        LogUtils.debug("NetConnectUtil", stringBuilder.toString());
        if (isSupportNetSheet) {
            if (isSupportNetSheet(context)) {
                Intent safeIntent = new SafeIntent(new Intent());
                safeIntent.setPackage("com.android.settings");
                safeIntent.setAction("com.vivo.settings.panel.action.NETWORK");
                context.startActivity(safeIntent);
                return;
            }
            LogUtils.debug("NetConnectUtil", "startNetNetSheet: not support");
            return;
        }
        openNetworkSettings(context);
    }
}
