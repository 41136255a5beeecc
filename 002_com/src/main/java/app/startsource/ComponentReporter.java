/*
 * Builds parameter maps for statistics reports, and reportFlyHeart sends one report over the
 * network. Every method is static and the lazily created instance holds no state. The only shared
 * state is the static version number, which is read from an installed package and reused by later
 * calls.
 */
package app.startsource;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.HashMap;

import app.obveto.NetConnectTask;

public final class ComponentReporter {
    private static ResettableLazy<ComponentReporter> instanceHolder = new ResettableLazy<ComponentReporter>() {
        @Override
        protected final ComponentReporter create() {
            return new ComponentReporter();
        }
    };

    public static ComponentReporter getInstance() {
        return instanceHolder.get();
    }
    // 1 means the installed version has not been read yet
    private static int superProgressVersion = 1;

    /**
     * Sent at once through a new NetConnectTask on the application context; file_size is added
     * only for non-empty content, and status and type go out as text, such as true and 2.
     */
    public static void reportFlyHeart(String title, String content, int statSource, boolean status, int requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cfrom", "1163");
        params.put("is_active", "0");
        params.put("statSource", String.valueOf(statSource));
        params.put("msg", title);
        params.put("status", String.valueOf(status));
        params.put("type", String.valueOf(requestType));
        if (!TextUtils.isEmpty(content)) {
            params.put("file_size", content);
        }
        NetConnectTask netConnectTask = new NetConnectTask(BaseApplication.getInstance(), "https://stats.example/flyHeart", params);
        netConnectTask.execute();
    }

    public static void addTransferParams(HashMap<String, String> params) {
        try {
            // Adds transfer_privacy at most once: only after a privacy status has been stored
            // (anything but the -1 default) and while the report flag is unset. The flag is set
            // before the value is added, so a stored status of 2 gives transfer_privacy=2 on the
            // first call and nothing after that.
            if (SettingPreferences.getInstance().getInt("com.vivo.space.spkey.TRANSFER_DATA_PRIVACY_AGREE_STATUS", -1) != -1) {
                if (!SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.TRANSFER_DATA_REPORT_FLAG", false) ) {
                    SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.TRANSFER_DATA_REPORT_FLAG", true );
                    int transferPri = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.TRANSFER_DATA_PRIVACY_AGREE_STATUS", 0);
                    params.put("transfer_privacy", String.valueOf(transferPri));
                }
            }
        } catch (Exception e) {
            LogUtils.error("ComponentReporter", "addTransferParams is error");
        }
    }

    public static void addSuperProgressVersionParams(HashMap<String, String> params) {
        // The package lookup runs only on API 31 and up and only while the cached value is still
        // 1; on older releases or when the package is missing, 1 is sent.
        if (Build.VERSION.SDK_INT >= 31 && 1 == superProgressVersion) {
            try {
                PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo("com.vivo.sps", 0);
                superProgressVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.error("ComponentReporter", "addSuperProgressVersionParams getPackageInfo is error");
            }
        }
        params.put("super_progress_version", String.valueOf(superProgressVersion));

    }

    private ComponentReporter() {
    }
}
