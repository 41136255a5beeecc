package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * System colours and corner ("fillet") levels the widgets follow, and the colours an app sets for
 * them. The system palette is the platform's dynamic palette (API 31+): type MY_PRIMARY is the
 * accent palette, MY_NEUTRAL and MY_NEUTRAL_VARIANT the neutral ones, and MY_INDEX_n its tone n
 * (0 black to 100 white).
 */
public final class VThemeIconUtils {
    public static final int MY_PRIMARY = 1;
    public static final int MY_NEUTRAL = 2;
    public static final int MY_NEUTRAL_VARIANT = 3;

    public static final int MY_INDEX_10 = 10;
    public static final int MY_INDEX_20 = 20;
    public static final int MY_INDEX_30 = 30;
    public static final int MY_INDEX_40 = 40;
    public static final int MY_INDEX_50 = 50;
    public static final int MY_INDEX_60 = 60;
    public static final int MY_INDEX_70 = 70;
    public static final int MY_INDEX_80 = 80;
    public static final int MY_INDEX_90 = 90;
    public static final int MY_INDEX_95 = 95;
    public static final int MY_INDEX_99 = 99;
    public static final int MY_INDEX_100 = 100;

    /** The main-colour key of the map an app hands to setThemeColorList. */
    private static final String KEY_MAIN_COLOR = "torviria.button.main_color";

    /** Set once an app has given its main colour through setThemeColorList. */
    public static boolean themeMainColorSet;
    private static final Map<String, Integer> sThemeColors = new HashMap<>();

    /** Fillet levels 0 to 3 and their radii in dp, per corner style (100 to 103). */
    private static final int[][] FILLET_DP = {
            {4, 12, 17, 24},
            {2, 6, 8, 12},
            {6, 16, 20, 28},
            {8, 20, 24, 32},
    };
    private static final int DEFAULT_FILLET_LEVEL = 1;

    private VThemeIconUtils() {
    }

    /** The widget's colour callbacks; setSystemColorOS4 calls the one that fits the system. */
    public interface ISystemColorRom14 {
        default void setMyDynamicColor() {
            setViewDefaultColor();
        }

        default void setMyDynamicColorNightMode() {
            setMyDynamicColor();
        }

        default void setSystemColorByDayModeRom14(int[] colors) {
            setViewDefaultColor();
        }

        default void setSystemColorNightModeRom14(int[] colors) {
            setSystemColorByDayModeRom14(colors);
        }

        default void setSystemColorRom13AndLess(float romVersion) {
            setViewDefaultColor();
        }

        void setViewDefaultColor();
    }

    public static boolean isNightMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The dynamic palettes came with API 31. */
    public static boolean isSystemColorModeEnable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isMyDynamicColorEnable(Context context) {
        return context != null && isSystemColorModeEnable();
    }

    /** Widgets follow the system colour from ROM 14.0, which brought it. */
    public static boolean getFollowSystemColor() {
        return VRomVersionUtils.getMergedRomVersion(null) >= 14.0f;
    }

    /** Widgets follow the system corner level from ROM 14.0. */
    public static boolean getFollowSystemFillet() {
        return VRomVersionUtils.getMergedRomVersion(null) >= 14.0f;
    }

    private static int paletteColor(String palette, int tone) {
        int shade = tone >= 100 ? 0 : tone == 99 ? 10 : tone == 95 ? 50 : (100 - tone) * 10;
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("system_" + palette + "_" + shade, "color", "android");
        return id == 0 ? 0 : system.getColor(id, null);
    }

    public static int getMyDynamicColorByType(Context context, int type, int tone) {
        String palette = type == MY_NEUTRAL ? "neutral1" : type == MY_NEUTRAL_VARIANT ? "neutral2" : "accent1";
        return paletteColor(palette, tone);
    }

    /** The system's accent colours, from strong to light: tones 40, 80, 50, 30, 90. */
    public static int[] getSystemColorList() {
        if (!isSystemColorModeEnable()) {
            return null;
        }
        return new int[]{paletteColor("accent1", 40), paletteColor("accent1", 80), paletteColor("accent1", 50),
                paletteColor("accent1", 30), paletteColor("accent1", 90)};
    }

    public static int getSystemPrimaryColor() {
        int[] colors = getSystemColorList();
        return isSystemColorValid(colors) ? colors[2] : 0;
    }

    public static boolean isSystemColorValid(int[] colors) {
        if (colors == null || colors.length < 4) {
            return false;
        }
        for (int c : colors) {
            if (c != 0) {
                return true;
            }
        }
        return false;
    }

    /** A palette whose main colour is (nearly) black or grey has no hue to show. */
    public static boolean isBlackSystemColor(int[] colors) {
        if (colors == null || colors.length < 3) {
            return false;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(colors[2], hsl);
        return hsl[1] < 0.1f || hsl[2] < 0.1f;
    }

    /** The colour lightened by 20% white laid over it. */
    public static int overlayColorWhite(int color) {
        return ColorUtils.compositeColors(0x33FFFFFF, color);
    }

    /** The colour with its lightness mirrored, so dark tones become light on a dark background. */
    public static int changeToNightModeColor(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        if (hsl[2] < 0.5f) {
            hsl[2] = 1f - hsl[2];
        }
        return ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), Color.alpha(color));
    }

    /**
     * Calls the callback that fits: the default colours when the widget doesn't follow the
     * system; the dynamic colours where the platform has them; the system palette by day or night
     * mode; the ROM 13 colours below ROM 14.
     */
    public static void setSystemColorOS4(Context context, boolean followSystemColor, ISystemColorRom14 callback) {
        if (callback == null) {
            return;
        }
        if (!followSystemColor || context == null) {
            callback.setViewDefaultColor();
            return;
        }
        float romVersion = VRomVersionUtils.getMergedRomVersion(context);
        if (romVersion < 14.0f) {
            callback.setSystemColorRom13AndLess(romVersion);
            return;
        }
        boolean night = isNightMode(context);
        if (isMyDynamicColorEnable(context)) {
            if (night) {
                callback.setMyDynamicColorNightMode();
            } else {
                callback.setMyDynamicColor();
            }
            return;
        }
        int[] colors = getSystemColorList();
        if (!isSystemColorValid(colors)) {
            callback.setViewDefaultColor();
        } else if (night) {
            callback.setSystemColorNightModeRom14(colors);
        } else {
            callback.setSystemColorByDayModeRom14(colors);
        }
    }

    /** As setSystemColorOS4 above, for a collapsing bar at collapse fraction (colours don't depend on it). */
    public static void setSystemColorOS4(Context context, boolean followSystemColor, ISystemColorRom14 callback, float fraction) {
        setSystemColorOS4(context, followSystemColor, callback);
    }

    public static void setThemeColorList(HashMap<String, Integer> colors) {
        sThemeColors.clear();
        if (colors != null) {
            sThemeColors.putAll(colors);
        }
        themeMainColorSet = sThemeColors.containsKey(KEY_MAIN_COLOR);
    }

    /** The colour the app set under key, else def. */
    public static int getThemeColor(Context context, String key, int def) {
        Integer color = sThemeColors.get(key);
        return color == null ? def : color;
    }

    /** The app's main colour: the one it set, else its theme's accent, else -1. */
    public static int getThemeMainColor(Context context) {
        Integer color = sThemeColors.get(KEY_MAIN_COLOR);
        if (color != null) {
            return color;
        }
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        return -1;
    }

    public static int getThemeMainColor(Activity activity) {
        return getThemeMainColor((Context) activity);
    }

    /** The system corner level, 0 (small) to 3 (large), or -1 when the system reports none. */
    public static int getSystemFilletLevel() {
        return VSystemPropertiesUtils.get("persist.vivo.fillet.level", -1);
    }

    /** The system corner radius, in px, of the standard (100) corner style. */
    public static int getSystemFillet() {
        int level = getSystemFilletLevel();
        return VPixelUtils.dp2Px(FILLET_DP[0][level < 0 ? DEFAULT_FILLET_LEVEL : Math.min(level, 3)]);
    }

    public static int getSystemFilletRadiusResIdByLevel(int level0ResId, int level1ResId, int level2ResId, int level3ResId) {
        switch (getSystemFilletLevel()) {
            case 0:
                return level0ResId;
            case 2:
                return level2ResId;
            case 3:
                return level3ResId;
            default:
                return level1ResId;
        }
    }

    public static int getFilletByStyle(Context context, int style, boolean followSystemFillet) {
        return getFilletByStyle(context, style, followSystemFillet, 3);
    }

    /**
     * The corner radius, in px, of a corner style (100 to 103) at the system's level, capped at
     * maxLevel; a widget that doesn't follow the system takes the default level.
     */
    public static int getFilletByStyle(Context context, int style, boolean followSystemFillet, int maxLevel) {
        int level = followSystemFillet ? getSystemFilletLevel() : DEFAULT_FILLET_LEVEL;
        if (level < 0) {
            level = DEFAULT_FILLET_LEVEL;
        }
        level = Math.max(0, Math.min(Math.min(level, maxLevel), 3));
        int row = Math.max(0, Math.min(style - 100, FILLET_DP.length - 1));
        return VPixelUtils.dp2Px(context, FILLET_DP[row][level]);
    }
}
