package screen;

import android.content.Context;

import app.screen.ScreenSizeUtil;

import device.DeviceUtils;

/**
 * Screen questions asked by layouts: the device kind (pad, foldable), the screen size bucket of
 * ScreenSizeUtil (0 small, 1 normal, 2 medium, 3 large), the fold state, and sizes in pixels.
 */
public final class ScreenUtils {

    private static final int SCREEN_TYPE_MEDIUM = 2;

    private ScreenUtils() {
    }

    public static boolean isPad() {
        return DeviceUtils.isPad();
    }

    public static boolean isFoldable() {
        return DeviceUtils.isFoldable();
    }

    public static boolean isFoldable(Context context) {
        return DeviceUtils.isFoldDevice(context);
    }

    /** True on a foldable whose outer screen is in use. */
    public static boolean isFolded() {
        return DeviceUtils.isFoldable() && !DeviceUtils.isFoldUnfolded();
    }

    public static boolean isFoldScreen() {
        return DeviceUtils.isFoldable();
    }

    public static boolean isLargeScreen() {
        return DeviceUtils.isLargeScreen();
    }

    /** True on the unfolded inner screen of a foldable. */
    public static boolean isInnerScreen(Context context) {
        return DeviceUtils.isUnfolded(context);
    }

    public static boolean isSmallWindow(Context context) {
        return DeviceUtils.isSmallWindow(context);
    }

    /** 0 normal, 1 foldable inner screen in portrait, 2 foldable inner screen in landscape. */
    public static int getScreenState(Context context) {
        return app.display2.ScreenUtils.getScreenState(context);
    }

    /** The size bucket by width; a width under 310 dp is normal (1). */
    public static int getScreenType(Context context) {
        return ScreenSizeUtil.getScreenType(context);
    }

    /** The size bucket by width; with small detection a width under 310 dp is small (0). */
    public static int getScreenType(Context context, boolean isSmallScreenType) {
        return ScreenSizeUtil.getScreenTypeOrSmall(context, isSmallScreenType);
    }

    public static int getWindowState(Context context, boolean isSmallScreenType) {
        return ScreenSizeUtil.getScreenTypeOrSmall(context, isSmallScreenType);
    }

    public static int getScreenStyle(Context context, boolean isSmallScreenType) {
        return ScreenSizeUtil.getScreenTypeOrSmall(context, isSmallScreenType);
    }

    /** Medium and large widths (637 dp and up) are wide. */
    public static boolean isWideScreen(Context context) {
        return ScreenSizeUtil.getScreenType(context) >= SCREEN_TYPE_MEDIUM;
    }

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return DeviceUtils.getScreenHeight();
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static int pxToDp(Context context, int px) {
        return ScreenSizeUtil.pxToDp(context, px);
    }

    public static int px2dp(Context context, int px) {
        return ScreenSizeUtil.pxToDp(context, px);
    }
}
