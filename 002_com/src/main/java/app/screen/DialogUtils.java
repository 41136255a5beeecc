/*
 * Static helpers for dialog code: they choose a corner radius from the ROM version and the system
 * fillet settings, search a view tree for a text editor, and classify the current window (custom
 * desktop, flip cover screen, main fold display, freeform, split layout). Most window checks reach
 * hidden platform fields and methods by reflection, keep the resolved Class, Field or Method in
 * static fields, and turn a reflection failure into false. Some answers are also cached for the
 * whole process: the global-theme result stays until resetGlobalThemeCache runs, the
 * product-version check is kept after its first successful read, and the custom flag stays set
 * once enableCustomFlag runs.
 */
package app.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.dialog.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DialogUtils {
    public static final int DEFAULT_LEVEL = 0;
    //基础倒角
    private static final int DEFAULT_RADIUS = VResUtils.dp2Px(150);
    /**
     * Only enableCustomFlag writes this field and nothing here clears it, so once set it holds for
     * the rest of the process.
     */
    private static boolean sCustomFlag;
    /**
     * Cache for isGlobalThemeApplied. sGlobalThemeApplied counts only while sGlobalThemeChecked is
     * true, and resetGlobalThemeCache clears just the checked flag to force a fresh query.
     */
    private static boolean sGlobalThemeApplied;
    private static boolean sGlobalThemeChecked;
    /**
     * Reflection handles that isSplitLayout resolves on first use and reuses afterwards. Below API
     * 33 sIsEmbeddingMethod holds Activity.canBeBreak, and from API 33 on it holds the window
     * configuration's isEmbedding; SDK_INT cannot change within a process, so only one of them is
     * ever stored.
     */
    private static Method sIsEmbeddingMethod = null;
    private static Method sGetWindowingModeMethod = null;
    private static Method sInSplitScreenModeMethod = null;
    private static Field sWindowConfigurationField = null;
    /**
     * The cast manager class and its isCustomDesktopModeById method, which isCustomDesktopMode
     * loads once by name and keeps for later calls.
     */
    private static Class sVivoCastAppManagerClass;
    private static Method sIsCustomDesktopModeMethod;

    /**
     * Memo for isVersion2236; sVersionChecked becomes true only after a property read that did not
     * throw.
     */
    private static boolean  sIsVersion2236 = false;
    private static boolean  sVersionChecked = false;

    /**
     * Maps a system fillet level to a dimension, stepping down one level per recursive call while
     * level is above endLevel, and it never recurses from level 0. Example: level 3 with endLevel
     * 1 recurses from 3 to 2 to 1; there 1 > 1 fails, so the result is the level_2 dimension.
     * Levels outside 0 to 3 hit default and return the level_2 dimension read first.
     */
    private static int getCornerRadiusLevel(Context context, int level, int endLevel) {
        int radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
        switch (level){
            case 0:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_1_rom14_0);
                break;
            case 1:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
                if(level > endLevel){
                    radius = getCornerRadiusLevel(context, level-1, endLevel);
                }
                break;
            case 2:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_3_rom14_0);
                if(level > endLevel){
                    radius = getCornerRadiusLevel(context, level-1, endLevel);
                }
                break;
            case 3:
                radius = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_4_rom14_0);
                if(level > endLevel){
                    radius = getCornerRadiusLevel(context, level-1, endLevel);
                }
                break;
            default:
                break;
        }
        return radius;
    }

    /**
     * Returns the dialog corner radius in pixels. When isRomVersionAtLeast15 is true the style
     * lookup alone decides, and the branches below are never reached.
     */
    public static int getDialogCornerRadius(final int maxLevel, Context context) {
        int radiusDefault = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_rom13_5);
        if (isRomVersionAtLeast15(context)) {
            return  VThemeIconUtils.getFilletByStyle(context, 103, VThemeIconUtils.getFollowSystemFillet());
        }
        // Only when the system fillet is followed do the version branches below replace the ROM
        // 13.5 default; below ROM 13, or when the fillet is not followed, that default is
        // returned.
        if (VThemeIconUtils.getFollowSystemFillet()) {
            if (VRomVersionUtils.getMergedRomVersion(context) >= 14.0f) {
                // A level of -1 means no system level, so the level_2 dimension is used; any other
                // level is capped at maxLevel through getCornerRadiusLevel.
                int level = VThemeIconUtils.getSystemFilletLevel();
                if (level != -1) {
                    radiusDefault = getCornerRadiusLevel(context, level, maxLevel);
                } else {
                    radiusDefault = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_level_2_rom14_0);
                }
            } else if (VRomVersionUtils.getMergedRomVersion(context) >= 13.0f) {
                // On ROM 13 up to below 14, only system level 0 takes the raw system fillet, and a
                // fillet of -1 keeps the default.
                if (VThemeIconUtils.getSystemFilletLevel() == 0) {
                    int radius = VThemeIconUtils.getSystemFillet();
                    if (radius != -1) {
                        radiusDefault = radius;
                    }
                } else {
                    radiusDefault = context.getResources().getDimensionPixelSize(R.dimen.torviria_dialog_corner_radius_rom13_5);
                }
            }

            return radiusDefault;
        }

        return radiusDefault;
    }

    /**
     * Depth-first search for a view that accepts text input. It checks the root before its
     * children, visits children from the last index to the first and returns at the first match; a
     * null root, or a non-group view that is not an editor, gives false.
     */
    public static boolean hasTextEditor(View root) {
        if (root == null) {
            return false;
        }
        if (root.onCheckIsTextEditor()) {
            return true;
        }
        if (!(root instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) root;
        for (int i = vg.getChildCount(); i > 0; i--) {
            View child = vg.getChildAt(i - 1);
            if (hasTextEditor(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the same result as isRomVersionAtLeast16.
     */
    public static boolean isDialogStyleV16(Context context) {
        if (!isRomVersionAtLeast16(context)) {
            return false;
        }
        return true;
    }

    /**
     * Queries VGlobalThemeUtils only on the first call after process start or after
     * resetGlobalThemeCache; later calls return the stored answer even if the theme has changed in
     * the meantime.
     */
    public static boolean isGlobalThemeApplied(Context context) {
        if (!sGlobalThemeChecked) {
            sGlobalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
            sGlobalThemeChecked = true;
        }
        return sGlobalThemeApplied;
    }

    public static boolean isCustomFlagSet() {
        return sCustomFlag;
    }

    /**
     * Asks the cast manager, loaded by name through reflection, whether the context's display is
     * in custom desktop mode. Any Throwable leaves the answer false, such as a missing class or
     * method, or a null result that fails to unbox.
     */
    public static boolean isCustomDesktopMode(Context context) {
        boolean inCustomDesktopMode = false;
        try {
            Display display;
            try {
                // From API 30 the display comes from the context itself; Context.getDisplay throws
                // for a context not tied to a display, so the catch falls back to the window
                // manager's default display.
                if (Build.VERSION.SDK_INT >= 30) {
                    display = context.getDisplay();
                } else {
                    display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                }
            } catch (Exception e) {
                VLogUtils.e("VDialogUtils", "getDisplay error");
                display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            }

            if (display != null) {
                if (sVivoCastAppManagerClass == null) {
                    sVivoCastAppManagerClass = Class.forName("vivo.app.vivocast.VivoCastAppManager");
                }
                if (sIsCustomDesktopModeMethod == null) {
                    sIsCustomDesktopModeMethod = sVivoCastAppManagerClass.getMethod("isCustomDesktopModeById", int.class);
                }
                // setAccessible runs on every call, even when the method came from the cache.
                sIsCustomDesktopModeMethod.setAccessible(true);
                Object isCustomDesktopModeObj = sIsCustomDesktopModeMethod.invoke(null, display.getDisplayId());
                inCustomDesktopMode = (Boolean) isCustomDesktopModeObj;
            }
        } catch (Throwable t) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VDialogUtils", "isCustomDesktopModeById error , " + t.getMessage());
            }
        }
        if (VLogUtils.sIsDebugOn) {
            androidx.preference.e_2.c("isCustomDesktopMode=", "VDialogUtils", inCustomDesktopMode);
        }
        return inCustomDesktopMode;
    }

    public static void enableCustomFlag() {
        sCustomFlag = true;
    }

    /**
     * True only on API 30 or later when VDeviceUtils.isFlip is true, the first display listed has
     * id 1 and the screen size bits of screenLayout equal 1 (SCREENLAYOUT_SIZE_SMALL). Any
     * exception gives false, for example an empty display array.
     */
    public static boolean isFlipCoverScreen(Context context) {
        boolean isFlipCoverScreen = false;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                int defaultDisplayId = displayManager.getDisplays()[0].getDisplayId();
                // Despite its name this holds Configuration.screenLayout; masking it with 0xf
                // keeps only the screen size bits.
                int currentDisplayId = context.getResources().getConfiguration().screenLayout;
                if (VDeviceUtils.isFlip() && defaultDisplayId == 1 && (currentDisplayId & 0xf) == 1) {
                    isFlipCoverScreen = true;
                }
            } catch (Exception ignored) {
            }
        }
        return isFlipCoverScreen;
    }

    public static void resetGlobalThemeCache() {
        sGlobalThemeChecked = false;
    }

    /**
     * Only fold devices can return true. It reads the hidden DisplayInfo.uniqueId of display 0 by
     * reflection. The id local:secondary, a null display or any reflection failure gives false,
     * and every other id gives true.
     */
    public static boolean isMainDisplay(Context context) {
        try {
            if (!VDeviceUtils.isFold()) {
                return false;
            }
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(0);
            Field mDisplayInfoField = display.getClass().getDeclaredField("mDisplayInfo");
            mDisplayInfoField.setAccessible(true);
            Object mDisplayInfo = mDisplayInfoField.get(display);
            Class DisplayInfoClass = Class.forName("android.view.DisplayInfo");
            Field uniqueIdField = DisplayInfoClass.getDeclaredField("uniqueId");
            uniqueIdField.setAccessible(true);
            String uniqueId = (String) uniqueIdField.get(mDisplayInfo);
            if("local:secondary".equals(uniqueId)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Reads the windowing mode from the hidden windowConfiguration of the resources configuration
     * and compares it with the freeform value for the running API level. Each call logs the mode
     * at info level, and a reflection failure returns false.
     */
    public static boolean isInFreeFormWindow(Context context) {
        try {
            int windowingMode = -1;
            Field windowConfigurationField = Configuration.class.getField("windowConfiguration");
            windowConfigurationField.setAccessible(true);
            Object windowConfiguration = windowConfigurationField.get(context.getResources().getConfiguration());
            Method getWindowingModeMethod = windowConfiguration.getClass().getMethod("getWindowingMode");
            windowingMode = (int) getWindowingModeMethod.invoke(windowConfiguration);
            VLogUtils.i("VDialogUtils", "isWindowInFreeFormByTaskInfo, windowingMode: " + windowingMode);
            if (Build.VERSION.SDK_INT <= 34) {
                // 5 is the platform's freeform windowing mode
                return windowingMode == 5;
            } else {
                // From API 35 the comparison uses the constant 106 declared below instead of 5.
                return windowingMode == WindowConfiguration_WINDOWING_MODE_PACKAGING_FREEFORM;
            }
        } catch (Exception exception) {
            VLogUtils.e("VDialogUtils", "Reflect failed, " + exception);
            return false;
        }
    }

    private static final int WindowConfiguration_WINDOWING_MODE_PACKAGING_FREEFORM = 106;

    /**
     * Reads the product version property, keeps the part before the first underscore and checks
     * whether it contains 2236. Example: 2236_A_B gives the prefix 2236, so true. An empty or
     * missing property gives empty text, so false, and that result is cached. An exception returns
     * false without caching, so the next call reads the property again.
     */
    public static boolean isVersion2236(){
        if (sVersionChecked){
            return sIsVersion2236;
        }
        try {
            sIsVersion2236 = VSystemPropertiesUtils.get("ro.vivo.product.version", "").split("_")[0].contains("2236");
            sVersionChecked = true;
            return sIsVersion2236;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On fold devices a freeform window is never treated as split. Otherwise hidden APIs chosen by
     * API level decide, and a failure among them returns the value computed so far, which is false
     * unless it was already set.
     */
    public static boolean isSplitLayout(Context context){
        boolean isSplit = false;
        if (VDeviceUtils.isFold() && isInFreeFormWindow(context)){
            return isSplit;
        }

        try {
            // Below API 33 the context is passed as the receiver of Activity.canBeBreak, so a
            // context that is not an Activity makes invoke throw and the method returns false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (sIsEmbeddingMethod == null) {
                    Class<?> activityClass = Class.forName("android.app.Activity");
                    sIsEmbeddingMethod = activityClass.getDeclaredMethod("canBeBreak");
                    sIsEmbeddingMethod.setAccessible(true);
                }
                return (boolean) sIsEmbeddingMethod.invoke(context);
            }
            Class<?> clazz = Class.forName("android.content.res.Configuration");
            if (sWindowConfigurationField == null){
                sWindowConfigurationField = clazz.getField("windowConfiguration");
            }
            Object windowConfiguration = sWindowConfigurationField.get(context.getResources().getConfiguration());
            Class<?> configurationClazz = windowConfiguration.getClass();

            if (sIsEmbeddingMethod == null) {
                sIsEmbeddingMethod = configurationClazz.getDeclaredMethod("isEmbedding");
                sIsEmbeddingMethod.setAccessible(true);
            }
            if (sGetWindowingModeMethod == null) {
                sGetWindowingModeMethod = configurationClazz.getDeclaredMethod("getWindowingMode");
                sGetWindowingModeMethod.setAccessible(true);
            }

            // On API 33, split means embedding with a windowing mode other than 1 and 6.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if ((boolean)sIsEmbeddingMethod.invoke(windowConfiguration) && (int)sGetWindowingModeMethod.invoke(windowConfiguration) != 1 && (int)sGetWindowingModeMethod.invoke(windowConfiguration) != 6) {
                    isSplit = true;
                }
            } else {
                try {
                    if (sInSplitScreenModeMethod == null) {
                        sInSplitScreenModeMethod = configurationClazz.getDeclaredMethod("inSplitScreenMode");
                        sInSplitScreenModeMethod.setAccessible(true);
                    }
                } catch (Exception ex) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.e("VDialogUtils", "inSplitScreenMode error: ", ex);
                    }
                    if ((boolean)sIsEmbeddingMethod.invoke(windowConfiguration) && (int)sGetWindowingModeMethod.invoke(windowConfiguration) != 1 && (int)sGetWindowingModeMethod.invoke(windowConfiguration) != 6) {
                        isSplit = true;
                    }
                }

                // From API 34, embedding with a mode other than 1 counts as split unless
                // inSplitScreenMode is true and the mode is 6. Example: embedding with mode 6
                // gives false when inSplitScreenMode is true and true when it is false.
                if ((boolean)sIsEmbeddingMethod.invoke(windowConfiguration) && (int)sGetWindowingModeMethod.invoke(windowConfiguration) != 1) {
                    if ((boolean)sInSplitScreenModeMethod.invoke(windowConfiguration)) {
                        isSplit = (int)sGetWindowingModeMethod.invoke(windowConfiguration) != 6;
                    } else {
                        isSplit = true;
                    }
                }
            }
        } catch (Exception e) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.e("VDialogUtils", "isSplitLayout error: ", e);
            }
        }
        return isSplit;
    }

    /**
     * Returns true on any device for which VDeviceUtils.isVivoPhone is false, whatever its
     * version; otherwise it compares the merged ROM version with 15.0.
     */
    public static boolean isRomVersionAtLeast15(Context context) {
        if (!VDeviceUtils.isVivoPhone()) {
            return true;
        }
        if (VRomVersionUtils.getMergedRomVersion(context) >= 15.0f) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as isRomVersionAtLeast15, with a threshold of 16.0.
     */
    public static boolean isRomVersionAtLeast16(Context context) {
        if (!VDeviceUtils.isVivoPhone()) {
            return true;
        }
        if (VRomVersionUtils.getMergedRomVersion(context) >= 16.0f) {
            return true;
        }
        return false;
    }

    /**
     * Looks up a public setEdgeEffect(boolean) on the view's runtime class and calls it with
     * false; a view without that method only logs the reflection error.
     */
    public static void disableEdgeEffect(ViewGroup viewGroup) {
        try {
            Method method = viewGroup.getClass().getMethod("setEdgeEffect", new Class[]{Boolean.TYPE});
            method.invoke(viewGroup, new Object[]{false});
        } catch (Exception e) {
            VLogUtils.d("VDialogUtils reflect error: " + e.getMessage());
        }
    }

    /**
     * Same reflective pattern for setSpringEffect, passing enable through; when the method is
     * missing, nothing happens beyond a debug log.
     */
    public static void setSpringEffectEnabled(ViewGroup viewGroup, boolean enable) {
        try {
            Method method = viewGroup.getClass().getMethod("setSpringEffect", boolean.class);
            method.invoke(viewGroup, enable);
        } catch (Exception err) {
            VLogUtils.d("VDialogUtils reflect error: " + err.getMessage());
        }
    }
}
