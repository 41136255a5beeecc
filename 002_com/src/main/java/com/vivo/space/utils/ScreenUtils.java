package com.vivo.space.utils;

import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;

/**
 * The application, its package and the screen's size, scale and status bar height, for the older
 * screens. Sizes are read from the display metrics on init and on first use.
 */
public final class ScreenUtils {

    /**
     * Whether the opening guide is a tappable image rather than a video.
     */
    public static boolean useImageGuide;

    private static final ScreenUtils INSTANCE = new ScreenUtils();

    private int screenWidth;
    private int screenHeight;
    private float scale;

    private ScreenUtils() {
    }

    public static ScreenUtils getInstance() {
        if (INSTANCE.screenWidth == 0) {
            init();
        }
        return INSTANCE;
    }

    /**
     * Reads the screen size and scale again, for example after the screen turned.
     */
    public static void init() {
        BaseApplication app = BaseApplication.getInstance();
        if (app == null) {
            return;
        }
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        INSTANCE.screenWidth = metrics.widthPixels;
        INSTANCE.screenHeight = metrics.heightPixels;
        INSTANCE.scale = metrics.density;
    }

    public static BaseApplication getAppContext() {
        return BaseApplication.getInstance();
    }

    public static BaseApplication getContext() {
        return BaseApplication.getInstance();
    }

    public static BaseApplication getApplication() {
        return BaseApplication.getInstance();
    }

    public PackageInfo getPackageInfo() {
        return AppInfoUtils.getAppPackageInfo();
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getScale() {
        return scale;
    }

    public int getStatusBarHeight() {
        return AppInfoUtils.getStatusBarHeight(BaseApplication.getInstance());
    }
}
