/*
 * Provides app-wide helpers: a lazily created singleton with instance methods for the application
 * context, content resolver, image-cache check and media scan, plus static helpers. The static
 * helpers cover window flags, a bundled JSON asset, default device images, push and upgrade SDK
 * setup, and a foreground check. getInstance returns the same object until the resettable holder
 * is reset. Push setup runs on a high-priority worker thread, while upgrade setup runs on the
 * caller's thread. Most helpers reach the application through BaseApplication.getInstance, so the
 * application must already exist.
 */
package app.util;

import com.vivo.space.component.R;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import android.view.Window;

import com.vivo.identifier.IdentifierManager;
import com.vivo.push.PushConfig;
import com.vivo.push.PushManager;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.bean.Identifier;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.threading.WorkThread;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public final class AppUtils extends AppInfoUtils {
    /**
     * Builds the singleton on the first get; create is where the instance is made.
     */
    private static ResettableLazy<AppUtils> instanceHolder = new ResettableLazy<AppUtils>() {
        @Override
        protected final AppUtils create() {
            return new AppUtils();
        }
    };

    /**
     * The int argument is ignored; this constructor only delegates to the private one.
     */
    AppUtils(int i) {
        this();
    }

    private AppUtils() {
    }

    public static void fitNavigationBarMode(NoticeBaseActivity noticeBaseActivity) {
        LogUtils.debug("AppUtils", "fitNavigationBarMode1");
        // Below API 33 the window is left as it is.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        Window window = noticeBaseActivity.getWindow();
        if (window == null) {
            return;
        }
        // In button navigation mode, flag 512 is cleared; otherwise flag 512 is set and the
        // Integer.MIN_VALUE flag is added.
        if (NavigationUtils.isNavigationButtonMode(noticeBaseActivity)) {
            window.clearFlags(512);
            return;
        }
        window.setFlags(512, 512);
        window.addFlags(Integer.MIN_VALUE);
        LogUtils.debug("AppUtils", "fitNavigationBarMode2");
    }

    /**
     * Returns the bundled default service-center JSON as UTF-8 text, or an empty string if the
     * asset cannot be opened or read. The finally block closes the source on both paths and logs a
     * close failure instead of throwing it.
     */
    public static String readDefaultServiceCenterJson() {
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(BaseApplication.getInstance().getResources().getAssets()
                    .open("space_service_center_default_redesign.json")));
            return source.readUtf8();
        } catch (Exception e) {
            LogUtils.error("AppUtils", "getAssetsStrData ex: " + e.getMessage());
            return "";
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    LogUtils.error("AppUtils", "finally close cause IOException:" + e.getMessage());
                }
            }
        }
    }

    public static int getDeviceDefaultImg() {
        // The series check comes first and then form factor. A device for which isIqooSeries holds
        // and that is foldable but not a tablet gets the series phone image, because the foldable
        // check is reached only outside that branch.
        return SystemInfoUtils.isIqooSeries() ? SystemInfoUtils.isTabletDevice() ? R.drawable.space_component_device_image_defaut_iqoo_pad : R.drawable.space_component_device_image_defaut_iqoo : SystemInfoUtils.isTabletDevice() ? R.drawable.space_component_device_image_defaut_pad : SystemInfoUtils.isFoldableDevice() ? R.drawable.space_component_device_image_defaut_fold : R.drawable.space_component_device_image_defaut;
    }

    /**
     * The application, as the context of the queries.
     */
    public final BaseApplication getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * The application's content resolver.
     */
    public final android.content.ContentResolver getContentResolver() {
        return BaseApplication.getInstance().getContentResolver();
    }

    /**
     * Whether Glide's disk cache, which cached images are read from, is there to use.
     */
    public final boolean isUseGlide() {
        // True when Glide returns a photo cache directory; a null directory means no disk cache is
        // available.
        return Glide.getPhotoCacheDir(getContext()) != null;
    }

    /**
     * Asks the media scanner to index what was saved under dir, so a saved picture shows in the
     * gallery.
     */
    public final void sendBroadcastMediaScanDir(Context context, String dir) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(dir)));
        context.sendBroadcast(intent);
    }

    public static AppUtils getInstance() {
        return instanceHolder.get();
    }

    /**
     * For the local device this defers to getDeviceDefaultImg. Otherwise modelType is matched
     * exactly against "tablet", "watch" and "ear", and any other value, including null, gets the
     * phone image.
     */
    public static int getMultiDeviceDefaultImg(String str, boolean z) {
        LogUtils.debug("AppUtils", "getMultiDeviceDefaultImg  isLocalDevice = " + z + " modelType = " + str);
        return z ? getDeviceDefaultImg() : TextUtils.equals(str, "tablet") ? R.drawable.space_component_non_local_device_pad_defaut : TextUtils.equals(str, "watch") ? R.drawable.space_component_watch_default : TextUtils.equals(str, "ear") ? R.drawable.space_component_ear_default : R.drawable.space_component_non_local_device_phone_defaut;
    }

    public static void initPush() {
        // Runs off the calling thread, and setup failures are logged and swallowed, so callers
        // never see them and cannot tell whether push started.
        WorkThread.runHighPriority(new Runnable() {
            @Override
            public final void run() {
                try {
                    AppUtils.getInstance().getClass();
                    // initialize must come before turnOnPush; the config marks the privacy
                    // statement as agreed.
                    PushManager.getInstance(BaseApplication.getInstance()).initialize(new PushConfig.Builder().agreePrivacyStatement(true).build());
                    LogUtils.debug("AppUtils", "push init, bind push");
                    PushManager.getInstance(BaseApplication.getInstance()).turnOnPush();
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("AppUtils", "push init is error.", e);
                }
            }
        });
    }

    public static void initUpgradeSdk() {
        LogUtils.debug("AppUtils", "initUpgradeSDK");
        // The identifier callbacks return the device ID only when the AppInfoUtils phone check
        // passes, otherwise an empty string. The GUID is always empty, the GAID is a fixed string
        // that is never limited, and the VAID comes from IdentifierManager.
        UpgrageModleHelper.getInstance().initialize(BaseApplication.getInstance(), new Identifier() {
            @Override
            public final String getImei() {
                if (AppInfoUtils.isVivoPhone()) {
                    return SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance());
                }
                return "";
            }

            @Override
            public final String getGuid() {
                return "";
            }

            @Override
            public final String getGaid() {
                return "test-gaid";
            }

            @Override
            public final boolean getGaidLimited() {
                return false;
            }

            @Override
            public final String getVaid() {
                return IdentifierManager.getVAID(BaseApplication.getInstance());
            }
        });
    }

    /**
     * Looks for a running process whose name equals the package name, ignoring case, with
     * importance 100. A process of this app named with a suffix such as "pkg:remote" does not
     * match. A missing service, process list or application info gives false.
     */
    public static boolean isAppInForeground() {
        Context context = BaseApplication.getInstance();
        Object systemService = context.getSystemService("activity");
        if (systemService == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        if (context.getApplicationInfo() == null) {
            return false;
        }
        String str = context.getApplicationInfo().packageName;
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (str.equalsIgnoreCase(runningAppProcessInfo.processName) && runningAppProcessInfo.importance == 100) {
                return true;
            }
        }
        return false;
    }
}
