package config;

import android.content.Context;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;

import device.DeviceUtils;

/**
 * App-wide switches: the run mode and host choice kept in the settings (the debug tools write
 * them), and the service-centre floor switches that the server config sends ("space_cc_*" keys in
 * CachePreferences).
 */
public final class AppConfig {
    private static final String KEY_DEBUG_MODE = "com.vivo.space.spkey.SPACE_DEBUG_MODE";
    private static final String KEY_USE_CARE_HOST = "com.vivo.space.spkey.USE_CARE_HOST";

    /**
     * 1 while the debug mode switch is on, 0 otherwise; read when the instance is made.
     */
    public static int sMode;

    private static volatile AppConfig instance;

    private AppConfig() {
        sMode = SettingPreferences.getInstance().getBoolean(KEY_DEBUG_MODE, false) ? 1 : 0;
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Whether the shop requests go to the care host instead of the shop host.
     */
    public static boolean useCareHost() {
        return SettingPreferences.getInstance().getBoolean(KEY_USE_CARE_HOST, false);
    }

    public static boolean isShowVaccine(Context context) {
        return context != null && CachePreferences.getInstance().getBoolean("space_cc_service_store_vaccine", false);
    }

    public static boolean isShowCourtCoupon(Context context) {
        return context != null && CachePreferences.getInstance().getBoolean("space_cc_service_store_court_coupon", false);
    }

    public static boolean isShowReport() {
        return CachePreferences.getInstance().getBoolean("space_cc_service_store_report", false);
    }

    public static boolean isGoldTheme() {
        return DeviceUtils.isGoldTheme();
    }
}
