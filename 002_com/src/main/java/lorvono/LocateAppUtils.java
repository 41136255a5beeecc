/*
 * Locates or launches an installed app, including its cloned second instance. locateApp first
 * checks that the default home app is the supported launcher, at a qualifying version or with the
 * support flag. It then sends that launcher a HOME intent naming the package, its launch class and
 * whether the clone is meant. locateAppAsUser instead starts the package's launch intent directly
 * in user 0, or user 999 for clones, reaching hidden APIs by reflection. Both use LorvoNoUtils to
 * confirm that a clone exists, and both show the same uninstalled-app toast when the app or clone
 * is missing.
 */
package lorvono;

import com.vivo.space.service.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;
import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;

import java.lang.reflect.Method;

public final class LocateAppUtils {

    /**
     * Evaluated once when the class loads, against the application context. locateApp does not
     * read this field; it runs the check again itself.
     */
    public static boolean sIsHomeLauncherSupported = isLauncherSupported(BaseApplication.getInstance());

    /**
     * Supported only when the default home activity belongs to com.evmerel.launcher2. That launcher
     * must also pass the version gate or set the metadata flag.
     */
    private static boolean isLauncherSupported(Context context) {
        // MAIN with the DEFAULT and HOME categories is the query that resolves to the device's
        // default home screen activity.
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.HOME");
        final PackageManager pm = context.getPackageManager();
        try {
            final ResolveInfo resolveInfo = pm.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo == null || resolveInfo.activityInfo == null) {
                LogUtils.d("LocateAppUtils", "resolveInfo is null");
                return false;
            }
            if (!"com.evmerel.launcher2".equals(resolveInfo.activityInfo.packageName)) {
                LogUtils.i("LocateAppUtils",
                        "packageName: " + resolveInfo.activityInfo.packageName);
                return false;
            }
            // Version gate: codes from 135000397 up to but not including 135500000, or 140000000
            // and above, pass at once. For example, 135600000 falls outside both ranges and goes
            // on to the metadata check.
            PackageInfo packageInfo = pm.getPackageInfo("com.evmerel.launcher2", 0);
            if ((packageInfo.versionCode >= 135000397 && packageInfo.versionCode < 135500000)
                    || packageInfo.versionCode >= 140000000) {
                return true;
            }

            ApplicationInfo app = pm.getApplicationInfo("com.evmerel.launcher2",
                    PackageManager.GET_META_DATA);

            // The flag must be present and true. A key set to false, or no metadata at all, gives
            // false.
            if (null != app && app.metaData != null && app.metaData.containsKey(
                    "vivo.launcher.support.locateapp") && app.metaData.getBoolean(
                    "vivo.launcher.support.locateapp")) {
                return true;
            }
            LogUtils.d("LocateAppUtils",
                    "metaData: " + (app.metaData == null ? null
                            : app.metaData.get("vivo.launcher.support.locateapp")));
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.errorWithThrowable("LocateAppUtils", "getApplicationInfo error", e);
            return false;
        }

    }

    /**
     * Steps run in a fixed order. An unsupported launcher returns silently. Desk (PC) mode shows a
     * not-supported toast. A missing launch intent or missing clone shows the uninstalled toast.
     * Only when all checks pass is the launcher started.
     */
    public static void locateApp(Context context, String packageName, boolean isCloneApp) {
        if (!isLauncherSupported(context)) {
            return;
        }
        // Null when the package is not installed or has no launcher activity. It is fetched before
        // the desk mode check but used only after it.
        Intent intentService = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (PcModeUtils.isDeskModeDisplay(context)) {
            Toast.makeText(context, context.getResources().getText(
                    R.string.space_service_cts_pc_mode_not_support), Toast.LENGTH_SHORT).show();
            LogUtils.w("LocateAppUtils", "locateApp pc mode not support");
            return;
        }
        // A clone request also needs the package to be available in the clone user; a normal
        // request needs only the launch intent.
        if (intentService != null && (!isCloneApp || LorvoNoUtils.isDualInstanceEnabled(context,
                packageName))) {
            String launcherClass = intentService.getComponent().getClassName();
            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setPackage("com.evmerel.launcher2");
                intent.addCategory("android.intent.category.HOME");
                intent.putExtra("packageFromGlobalSearch", packageName);
                intent.putExtra("classFromGlobalSearch", launcherClass);
                intent.putExtra("isCloneApp", isCloneApp);
                LogUtils.d("LocateAppUtils",
                        "startActivity  packageName " + packageName + ", className: "
                                + launcherClass);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("LocateAppUtils", "locateApp error ", e);
            }
        } else {
            Toast.makeText(context,
                    context.getResources().getText(R.string.space_service_cts_app_uninstall_tips),
                    Toast.LENGTH_SHORT).show();
            LogUtils.w("LocateAppUtils", "locateApp intent is null");
        }
    }

    /**
     * Starts the app directly instead of through the launcher. A missing launch intent or missing
     * clone shows the uninstalled toast; otherwise the intent is started in the chosen user.
     */
    public static void locateAppAsUser(Context context, String packageName, boolean isCloneApp) {

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(context,
                    context.getResources().getText(R.string.space_service_cts_app_uninstall_tips),
                    Toast.LENGTH_SHORT).show();
            LogUtils.d("LocateAppUtils", "locateApp " + packageName + " intent is null");
        } else {
            try {
                if (isCloneApp && !LorvoNoUtils.isDualInstanceEnabled(context, packageName)) {
                    Toast.makeText(context,
                            context.getResources().getText(
                                    R.string.space_service_cts_app_uninstall_tips),
                            Toast.LENGTH_SHORT).show();
                    LogUtils.d("LocateAppUtils",
                            "locateApp isCloneApp " + packageName + " not cloned");
                } else {
                    int targetUserId = 0;
                    if (isCloneApp) {
                        // Cloned apps run under user 999
                        targetUserId = 999;
                    }
                    // setTargetUserId, UserHandle.of and startActivityAsUser are reached by
                    // reflection. If any of them throws, the catch below starts the same intent
                    // with plain startActivity in the current user.
                    Class<?> intentClass = intent.getClass();
                    Method setTargetUserId = intentClass.getMethod("setTargetUserId", Integer.TYPE);
                    setTargetUserId.invoke(intent, targetUserId);
                    Class<?> userHandleClass = Class.forName("android.os.UserHandle");
                    Method of = userHandleClass.getMethod("of", Integer.TYPE);
                    UserHandle userHandle = (UserHandle) of.invoke(null, targetUserId);
                    Class<?> contextClass = Class.forName("android.content.Context");
                    Method startActivityAsUser = contextClass.getMethod("startActivityAsUser",
                            Intent.class, UserHandle.class);
                    startActivityAsUser.invoke(context, intent, userHandle);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("LocateAppUtils", "startActivityAsUser error ", e);
                try {
                    // Fallback launch; if it also fails, the error is logged and nothing else
                    // happens.
                    context.startActivity(intent);
                } catch (Exception e1) {
                    LogUtils.errorWithThrowable("LocateAppUtils", "startActivity error ", e1);
                }
            }
        }
    }
}
