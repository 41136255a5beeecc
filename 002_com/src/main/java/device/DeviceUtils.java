package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.List;
import java.util.Locale;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import app.screen.ScreenSizeUtil;

/**
 * What the screens ask about the device they run on: its kind (phone, tablet, foldable, flip),
 * model and serial number, the window and screen it shows on, the font level and the app's mode.
 * The answers come from SystemInfoUtils, VDeviceUtils, AppInfoUtils and FontSizeUtil.
 */
public final class DeviceUtils {
    /**
     * Above this real width in pixels a screen counts as large (as SystemInfoUtils.isLargeScreen).
     */
    private static final int LARGE_SCREEN_WIDTH_PX = 1500;
    /**
     * Below this width in dp a screen counts as narrow.
     */
    private static final int NARROW_SCREEN_WIDTH_DP = 360;

    private static Configuration lastConfiguration;

    private DeviceUtils() {
    }

    private static Context appContext() {
        return BaseApplication.getInstance();
    }

    // ----- kind of device -----

    public static boolean isPad() {
        return SystemInfoUtils.isTabletDevice();
    }

    public static boolean isPad(Context context) {
        return isPad();
    }

    public static boolean isTablet() {
        return isPad();
    }

    public static boolean isTablet(Context context) {
        return isPad();
    }

    public static boolean isPadDevice() {
        return isPad();
    }

    public static boolean isTabletDevice() {
        return isPad();
    }

    /**
     * Tablets carry no IMEI: they are identified by their serial number.
     */
    public static boolean isSnDevice() {
        return isPad();
    }

    /**
     * A device identified by its serial number skips the IMEI permission and the real-name
     * verification that starts from the IMEI entry.
     */
    public static boolean needsRealNameVerify() {
        return isSnDevice();
    }

    public static boolean isFoldable() {
        return SystemInfoUtils.isFoldableDevice();
    }

    public static boolean isFold() {
        return isFoldable();
    }

    public static boolean isFlipDevice() {
        return VDeviceUtils.isFlip();
    }

    public static boolean isFoldDevice() {
        return isFoldable();
    }

    public static boolean isFoldDevice(Context context) {
        return isFoldable();
    }

    /**
     * The small phones of the special-device list.
     */
    public static boolean isCompactDevice() {
        return isSpecialDevice();
    }

    /**
     * The app shows on a narrow display now.
     */
    public static boolean isCompactModeEnabled() {
        return isNarrowScreen();
    }

    /**
     * Tablets and foldables may report a floating keyboard's small height; the input panel keeps
     * at least its default height there.
     */
    public static boolean needsMinKeyboardHeight(Context context) {
        return isLargeScreenDevice();
    }

    /**
     * On a foldable the input panel is rebuilt after the keyboard closes, as folding changes its
     * size.
     */
    public static boolean shouldClearPanelOnClose() {
        return isFoldable();
    }

    public static boolean isLargeScreenDevice() {
        return isPad() || isFoldable();
    }

    /**
     * Phones get the normal (single column) layout; tablets and foldables the wide one.
     */
    public static boolean isNormalLayoutPreferred() {
        return !isLargeScreenDevice();
    }

    public static boolean isIqoo() {
        return SystemInfoUtils.isIqooSeries();
    }

    /**
     * iQOO devices take the gold accent colour instead of the blue one.
     */
    public static boolean useGoldAccent() {
        return isIqoo();
    }

    public static boolean useGoldTheme() {
        return isIqoo();
    }

    public static boolean isNexDevice() {
        return getMarketName().toUpperCase(Locale.ROOT).contains("NEX");
    }

    /**
     * "phone", "tablet", "foldable" or "flip", as the ROM reports it.
     */
    public static String getFormFactor() {
        return SystemInfoUtils.getDeviceType();
    }

    public static boolean isFoldableDevice() {
        return isFoldable();
    }

    public static boolean isFoldScreen() {
        return isFoldable();
    }

    /**
     * A tablet, or a foldable opened out on its inner screen.
     */
    public static boolean isTabletMode(Context context) {
        return isPad() || isUnfolded(context);
    }

    public static boolean isGoldTheme() {
        return isIqoo();
    }

    public static boolean isBrandDevice() {
        return AppInfoUtils.isBrandPhone();
    }

    public static float getOsVersion() {
        return AppInfoUtils.getOsVersion();
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The model name shown to the user (market name for the oldest models).
     */
    public static String getModelNameExt() {
        return SystemInfoUtils.getProductModelForDisplay();
    }

    public static PackageInfo getPackageInfo() {
        return AppInfoUtils.getAppPackageInfo();
    }

    public static boolean isForeignLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return !Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    public static boolean isSpecialDevice() {
        return SpaceCommonUtil.isSpecialDevice();
    }

    public static boolean isSpecialDevice(Context context) {
        return isSpecialDevice();
    }

    /**
     * Whether this phone model is on the list of supported models.
     */
    public static boolean isSupported() {
        return SystemInfoUtils.isSupportedPhoneType();
    }

    // ----- model, serial number, system -----

    public static String getModel() {
        return SystemInfoUtils.getProductModel();
    }

    public static String getModelName() {
        return getModel();
    }

    /**
     * The market name without "vivo", for example "X9".
     */
    public static String getPhoneModel() {
        return AppInfoUtils.getPhoneModel();
    }

    public static String getMarketName() {
        return SystemInfoUtils.getPhoneMarketName();
    }

    /**
     * The market name; withBrand keeps a leading "vivo", noSpace removes the spaces.
     */
    public static String getPhoneName(boolean withBrand, boolean noSpace) {
        String name = withBrand ? getMarketName() : getPhoneModel();
        if (name == null) {
            return "";
        }
        return noSpace ? name.replace(" ", "") : name;
    }

    public static String getProductName() {
        return getMarketName();
    }

    /**
     * The ROM build shown in the phone's settings.
     */
    public static String getSystemVersion() {
        return SystemInfoUtils.getBuildBbkVersion();
    }

    public static boolean isMultiWindowMode(Context context) {
        return isMultiWindow(context);
    }

    public static String getSerialNumber() {
        String serialNumber = SystemInfoUtils.getVendorSerialNo();
        return serialNumber == null ? "" : serialNumber;
    }

    public static String deviceSn() {
        return getSerialNumber();
    }

    public static float getRomVersion() {
        return SystemInfoUtils.getSystemOsVersion2();
    }

    /**
     * OriginOS (ROM 11 and later) styles.
     */
    public static boolean isOriginStyle() {
        return getRomVersion() >= 11.0f;
    }

    /**
     * ROM 13 and later draw the selected text a little lighter in dark mode.
     */
    public static boolean isNewStyleDevice() {
        return getRomVersion() >= 13.0f;
    }

    public static String getSystemProperty(String key, String defValue) {
        return SystemInfoUtils.r(key, defValue);
    }

    /**
     * Drawing behind the system bars with WindowInsets (Android 11 and later).
     */
    public static boolean supportsImmersiveLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Light navigation bars with their own colour (Android 8.0 and later).
     */
    public static boolean isNavigationBarColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // ----- app mode -----

    /**
     * The app runs in browse (restricted) style until the user accepts the full agreement.
     */
    public static boolean isRestrictedMode(Context context) {
        return LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    public static boolean isFullMode() {
        return !LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    public static boolean isAvailable() {
        return isFullMode();
    }

    /**
     * Browse (basic) mode leaves out the points, account and other signed-in entries.
     */
    public static boolean isRestrictedDevice() {
        return LibPreferences.getInstance().isBrowseStyleEnabled();
    }

    public static boolean isBasicMode() {
        return isRestrictedDevice();
    }

    public static boolean showAccountSettings() {
        return !isBasicMode();
    }

    public static boolean isNightMode() {
        return ThemeUtils.isNightMode(appContext());
    }

    // ----- screen and window -----

    public static boolean isLargeScreen() {
        return SystemInfoUtils.isLargeScreen(appContext());
    }

    public static boolean isLargeScreen(Context context) {
        return SystemInfoUtils.isLargeScreen(context);
    }

    public static boolean isLargeScreen(Configuration configuration) {
        return configuration.screenWidthDp * configuration.densityDpi / 160 > LARGE_SCREEN_WIDTH_PX;
    }

    /**
     * 0 small, 1 normal, 2 medium, 3 large (ScreenSizeUtil's screen types).
     */
    public static int getScreenType(Context context) {
        return ScreenSizeUtil.getScreenType(context);
    }

    private static int lastScreenType = -1;

    /**
     * Whether the screen type (getScreenType) differs from the one the previous call saw, as when
     * a foldable is folded or unfolded; the first call only records it.
     */
    public static synchronized boolean isScreenChanged(Context context) {
        int screenType = getScreenType(context);
        boolean changed = lastScreenType != -1 && lastScreenType != screenType;
        lastScreenType = screenType;
        return changed;
    }

    /**
     * As getScreenType; with smallType a narrow screen is told apart as 0 instead of counting as
     * normal.
     */
    public static int getScreenType(Context context, boolean smallType) {
        return ScreenSizeUtil.getScreenTypeOrSmall(context, smallType);
    }

    public static int getScreenLevel(Context context, boolean smallType) {
        return getScreenType(context, smallType);
    }

    public static int getScreenMode(Context context, boolean smallType) {
        return getScreenType(context, smallType);
    }

    public static int getDisplayType(Context context) {
        return getScreenType(context);
    }

    public static int getDisplayMode(Context context) {
        return getScreenType(context);
    }

    /**
     * True while a foldable shows on its inner, unfolded screen.
     */
    public static boolean isExpanded(Context context) {
        return getFoldState(context) == 1;
    }

    public static int getLevel(Context context) {
        return getScreenType(context);
    }

    /**
     * 1 while a foldable shows on its inner screen, else 0.
     */
    public static int getFoldState(Context context) {
        return isUnfolded(context) ? 1 : 0;
    }

    /**
     * Wide screens can show the product lists in one or two columns.
     */
    public static boolean supportsColumnChange() {
        return isLargeScreenDevice();
    }

    public static boolean isSmallScreenWidth(Context context) {
        return isNarrowScreen(context);
    }

    /**
     * In a shared or landscape window the input panel pans the page instead of resizing it.
     */
    public static boolean needPanInput(Context context) {
        return isMultiWindow(context) || isLandscape(context);
    }

    public static boolean isSplitScreen(Context context) {
        return isMultiWindow(context) || SystemInfoUtils.isInSplitScreenMode(context);
    }

    public static boolean isFoldUnfolded(Context context) {
        return isUnfolded(context);
    }

    public static boolean isFoldUnfolded() {
        return isUnfolded(appContext());
    }

    public static boolean isInMultiWindow(Context context) {
        return isMultiWindow(context);
    }

    public static boolean isInMultiWindowMode(Context context) {
        return isMultiWindow(context);
    }

    /**
     * Tablets and foldables show the system task bar at the bottom of the screen.
     */
    public static boolean isTaskBarDevice() {
        return isLargeScreenDevice();
    }

    public static boolean isNavigationBarShown(Context context) {
        return NavigationUtils.getNavigationBarHeight(context) > 0;
    }

    public static int getNavigationBarHeight() {
        return NavigationUtils.getNavigationBarHeight(appContext());
    }

    public static int getStatusBarHeight(Context context) {
        return AppInfoUtils.getStatusBarHeight(context);
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNarrowScreen() {
        return isNarrowScreen(appContext());
    }

    public static boolean isNarrowScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < NARROW_SCREEN_WIDTH_DP;
    }

    public static boolean isSmallScreen(Context context) {
        return isNarrowScreen(context);
    }

    /**
     * A foldable showing on its inner (unfolded) screen.
     */
    public static boolean isUnfolded(Context context) {
        return SystemInfoUtils.isFoldableMainScreen(context);
    }

    public static boolean isUnfoldedConfiguration(Configuration configuration) {
        return SystemInfoUtils.isFoldableMainScreenByConfig(configuration);
    }

    /**
     * A foldable's configuration changes when it is folded or opened; views that size themselves
     * from it keep the latest one.
     */
    public static boolean shouldUpdateConfiguration() {
        return isFoldable();
    }

    public static void updateConfiguration(Configuration configuration) {
        lastConfiguration = configuration == null ? null : new Configuration(configuration);
    }

    /**
     * The configuration last handed to updateConfiguration, else the application's.
     */
    public static Configuration getConfiguration() {
        Configuration configuration = lastConfiguration;
        return configuration != null ? configuration : appContext().getResources().getConfiguration();
    }

    public static boolean isLandscape(Configuration configuration) {
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Context context) {
        return context != null && isLandscape(context.getResources().getConfiguration());
    }

    /**
     * The activity shows in a small (freeform) window.
     */
    public static boolean isSmallWindow(Context context) {
        return SystemInfoUtils.isInFreeFormByTaskInfo(context);
    }

    public static boolean isMultiWindow(Context context) {
        return VDeviceUtils.isInMultiWindowMode(context);
    }

    public static int getStatusBarHeight() {
        return AppInfoUtils.getStatusBarHeight(appContext());
    }

    public static int getScreenWidth() {
        return VDeviceUtils.getScreenWidth(appContext());
    }

    public static int getScreenWidth(Context context) {
        return VDeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return VDeviceUtils.getScreenHeight(appContext());
    }

    public static int getScreenHeight(Context context) {
        return VDeviceUtils.getScreenHeight(context);
    }

    // ----- fonts -----

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * The system font level, 1 (smallest) and up; 3 is the default size.
     */
    public static int getFontSizeLevel() {
        return FontSizeUtil.getSysFontLevel();
    }

    public static int getFontScaleLevel() {
        return getFontSizeLevel();
    }

    public static boolean isLargeFontMode(Context context) {
        return FontSizeUtil.isLargeFontLevel(context);
    }

    public static boolean isLargeTextMode(Context context) {
        return isLargeFontMode(context);
    }

    /**
     * Scales the views' text from its original size, no further than the given font level.
     */
    public static void restrictFontSizeByOriginSize2(Context context, List<TextView> views, int maxLevel, float originSize) {
        FontSizeUtil.restrictFontSizeByOriginSize(context, views, maxLevel, originSize);
    }

    /**
     * Keeps the text view's size from growing past the given font level.
     */
    public static void limitFontScale(TextView textView, int maxLevel) {
        FontSizeUtil.restrictViewFontSize(textView, maxLevel);
    }
}
