package com.vivo.tipshelper.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.vivo.tipshelper.util.common.SLog;

import java.util.List;

/**
 * description: The util of intent type.
 */
public final class IntentUtils {

    /**
     * Launch an intent.
     *
     * @param context The interface to global information about an application environment.
     * @param intent  The intent to launch.
     * @return true is success
     */
    public static boolean launchIntent(Context context, Intent intent) {
        // Never throws: any failure to start, including no matching activity, is logged and
        // reported as false.
        boolean succeed = false;
        try {
            context.startActivity(intent, null);
            succeed = true;
        } catch (SecurityException e) {
            SLog.e("IntentUtils", "Tips does not have the permission to launch intent=" + intent, e);
        } catch (Exception e) {
            SLog.e("IntentUtils", "Unable to launch intent=" + intent, e);
        }
        return succeed;
    }

    /**
     * Judge the Activity is exist or not.
     *
     * @param context The interface to global information about an application environment.
     * @param intent  The Intent description of an operation to be performed.
     *                 you can construct the Intent with Action or component
     * @return The given intent can resolve to an activity with android:exported true
     */
    public static boolean isActivityAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the same set an implicit
        // startActivity can reach.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // A null or empty result means the intent is not available.
        boolean resolved = resInfos != null && resInfos.size() > 0;

        if (resolved) {
            // A single non-exported match makes the whole result false, even if other matches are
            // exported. Entries without activityInfo are skipped.
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo info = resInfos.get(i);

                if (info.activityInfo != null) {
                    if (!info.activityInfo.exported) {
                        resolved = false;
                        break;
                    }
                }
            }
        }
        SLog.i("IntentUtils",  "isIntentAvaliable(intent):" + resolved);
        return resolved;
    }

    /**
     * Judge the target broadcast is exist or not.
     *
     * @param context The interface to global information about an application environment.
     * @param intent  The Intent description of an operation to be performed.
     * @return The given intent can resolve to a boradcast
     */
    public static boolean isBroadcastAvailable(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any exception during the query is logged and treated as no receiver found.
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
            if (receivers != null && receivers.size() > 0) {
                SLog.i("IntentUtils","isIntentBroadcastAvaliable:true");
                return true;
            }
        } catch (Exception e) {
            SLog.e("IntentUtils", "e = " + e.getMessage());
        }
        SLog.i("IntentUtils","isIntentBroadcastAvaliable:false");
        return false;
    }

    /**
     * Judge the target service is exist or not.
     *
     * @param context The interface to global information about an application environment.
     * @param intent  The Intent description of an operation to be performed.
     * @return The given intent can resolve to a service
     */
    public static boolean isServiceAvailable(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        try {
            // MATCH_SYSTEM_ONLY counts only services in system apps, so a matching service in a
            // user-installed app gives false.
            List<ResolveInfo> services = pm.queryIntentServices(intent, PackageManager.MATCH_SYSTEM_ONLY);
            if (services != null && services.size() > 0) {
                for (ResolveInfo resolveInfo : services) {
                    if (resolveInfo.serviceInfo != null) {
                        // As with activities, one non-exported match makes the result false.
                        if (!resolveInfo.serviceInfo.exported) {
                            SLog.i("IntentUtils","isIntentServiceAvaliable:false");
                            return false;
                        }
                    }
                }
                SLog.i("IntentUtils","isIntentServiceAvaliable:true");
                return true;
            }
        } catch (Exception e) {
            SLog.e("IntentUtils", "e = " + e.getMessage());
        }
        SLog.i("IntentUtils","isIntentServiceAvaliable:false");
        return false;
    }
}
