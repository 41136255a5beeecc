/*
 * Lazily loads and caches the app version, device id and product name in static fields, and reads
 * system properties by reflection. Each getter returns its cached value when the value counts as
 * set; otherwise it loads. Set means: version code not -1, version name and device id non-empty,
 * product name non-null. A failed load leaves the field unset, so the next call tries again. The
 * device id comes from DeviceIdProvider, with a stored Android ID used as a fallback on some
 * devices.
 */
package app.util6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;

import java.util.Locale;

import app.cache4.LiveSpCache;
import app.device.DeviceIdProvider;
import appcontext.AppContextHolder;

public final class DeviceInfo {
    private static int appVersionCode;
    private static String appVersionName;
    private static String deviceId;
    private static String productName;

    static {
        // -1 marks the code as not yet loaded; a real version code replaces it in loadAppVersion.
        DeviceInfo.appVersionCode = -1;
    }

    public static int getAppVersionCode() {
        if(DeviceInfo.appVersionCode != -1) {
            return DeviceInfo.appVersionCode;
        }

        loadAppVersion();
        return DeviceInfo.appVersionCode;
    }

    public static String getAppVersionName() {
        // loadAppVersion fills both the name and the code, so whichever getter runs first also
        // caches the other value.
        if(!TextUtils.isEmpty(DeviceInfo.appVersionName)) {
            return DeviceInfo.appVersionName;
        }

        loadAppVersion();
        return DeviceInfo.appVersionName;
    }

    public static String getDeviceId() {
        boolean notVivoDevice;
        String androidId;
        if(!TextUtils.isEmpty(DeviceInfo.deviceId)) {
            return DeviceInfo.deviceId;
        }

        DeviceInfo.deviceId = DeviceIdProvider.getDeviceId(AppContextHolder.getContext());
        String manufacturer = Build.MANUFACTURER;
        if(TextUtils.isEmpty(manufacturer)) {
            notVivoDevice = true;
        }
        else {
            notVivoDevice = !manufacturer.toLowerCase(Locale.US).equals("vivo");
        }

        // The fallback applies only when the manufacturer is empty or differs from the compared
        // name, and the provider returned nothing. On the matching manufacturer an empty id is
        // returned as is and fetched again on the next call.
        if(notVivoDevice && TextUtils.isEmpty(DeviceInfo.deviceId)) {
            // The id read from Settings is kept in LiveSpCache under this key, so later processes
            // reuse it without another Settings lookup.
            String cachedId = LiveSpCache.getInstance().getDefault().getString("lib_android_id", null);
            if(!TextUtils.isEmpty(cachedId)) {
                androidId = cachedId;
            }
            else {
                // The value is stored even when empty. An empty result is not treated as cached by
                // the check at the top, so later calls retry.
                androidId = Settings.System.getString(AppContextHolder.getContext().getContentResolver(), "android_id");
                LiveSpCache.getInstance().getDefault().edit().putString("lib_android_id", androidId).apply();
            }

            DeviceInfo.deviceId = androidId;
        }

        return DeviceInfo.deviceId;
    }

    public static String getProductName() {
        if(DeviceInfo.productName == null) {
            DeviceInfo.productName = SystemUtils.getProductName();
        }

        return DeviceInfo.productName;
    }

    @SuppressLint(value="PrivateApi") public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            // Calls the platform's hidden SystemProperties.get(key) through reflection. Any
            // failure, such as the class or method being missing, is logged and replaced by
            // defaultValue.
            value = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        }
        catch(Exception e) {
            LiveSdkLog.logException(e);
            value = defaultValue;
        }

        // An unset property comes back as "", so it also maps to defaultValue. For example,
        // get("x", "d") with x unset returns "d".
        if(value == null || value.length() == 0) {
            return defaultValue;
        }

        return value;
    }

    private static void loadAppVersion() {
        Context context = AppContextHolder.getContext();
        try {
            // Looks up the package info of the app's own package with flags 0. versionCode is the
            // int form of the version.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            DeviceInfo.appVersionName = packageInfo.versionName;
            DeviceInfo.appVersionCode = packageInfo.versionCode;
        }
        catch(Exception e) {
            LiveSdkLog.logException(e);
        }
    }
}
