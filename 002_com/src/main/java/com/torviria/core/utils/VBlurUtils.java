/*
 * Decides whether a view's background can be blurred and asks the framework to do it through
 * reflection. System support is found once, by looking for a setMaterial method on View, and
 * cached; library support also needs a merged ROM version of at least 14.0. Each setBlurEffect
 * overload goes through applyMaterial, which also checks the view-blur switch, and then reports
 * the outcome to an optional callback. The two global switches are static fields shared by every
 * caller in the process, and changing one affects later calls only.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.blur.BooleanCallback;

/**
 * Background blur ("material") of views. The blur is drawn by the system's view framework
 * (View.setMaterial and its siblings); on a system without it, nothing is blurred and each
 * request reports false, so the widget keeps a solid background.
 */
public final class VBlurUtils {
    private static final String TAG = "VBlurUtils";

    /**
     * Process-wide switch read by applyMaterial; while it is false, every setBlurEffect call
     * reports false and leaves the view alone.
     */
    private static boolean sGlobalViewBlurEnabled = true;
    /**
     * Read back by both getGlobalBlurEnabled overloads; the overload that takes a context also
     * requires system support.
     */
    private static boolean sGlobalWindowBlurEnabled = true;
    /**
     * Cached answer of isSystemSupportBlur. It is boxed so that null can mean "not yet checked",
     * which is distinct from false.
     */
    private static Boolean sSystemSupport;

    private VBlurUtils() {
    }

    private static boolean hasMethod(Class<?> clazz, String name) {
        // Walks from clazz up through every superclass and matches by name only, so any overload,
        // at any visibility, counts as present.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the system's views can draw a material (blurred) background. */
    public static boolean isSystemSupportBlur(Context context) {
        // The context is not consulted: the answer depends only on the View class, so it is
        // computed on the first call and reused for the rest of the process.
        if (sSystemSupport == null) {
            sSystemSupport = hasMethod(View.class, "setMaterial");
        }
        return sSystemSupport;
    }

    /** The widget library blurs from ROM 14.0 where the system supports it. */
    public static boolean isTorviRiaSupportBlur(Context context) {
        // The ROM version is read for the given context on every call; only the system-support
        // half is cached.
        return isSystemSupportBlur(context) && VRomVersionUtils.getMergedRomVersion(context) >= 14.0f;
    }

    /** A transparent colour over the blur needs the same support. */
    public static boolean isSupportTransparentColor(Context context) {
        return isTorviRiaSupportBlur(context);
    }

    /** The system's own switch for blur across windows (API 31+). */
    public static boolean getSystemBlurSwitchByConfig(Context context) {
        // isCrossWindowBlurEnabled exists only from API 31 (S), so lower levels answer false
        // before WindowManager is touched.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        return windowManager != null && windowManager.isCrossWindowBlurEnabled();
    }

    public static boolean getGlobalBlurEnabled() {
        return sGlobalWindowBlurEnabled;
    }

    public static boolean getGlobalBlurEnabled(Context context) {
        // Unlike the no-argument overload, this one also answers false when View lacks
        // setMaterial.
        return sGlobalWindowBlurEnabled && isSystemSupportBlur(context);
    }

    public static void setGlobalWindowBlurEnabled(boolean enabled) {
        sGlobalWindowBlurEnabled = enabled;
    }

    public static boolean getGlobalViewBlurEnabled() {
        return sGlobalViewBlurEnabled;
    }

    public static void setGlobalViewBlurEnabled(boolean enabled) {
        sGlobalViewBlurEnabled = enabled;
    }

    private static void report(BooleanCallback callback, boolean result) {
        // A null callback is allowed, and the result is then dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Blurs the view's background in the given style when enabled and the system supports it;
     * the callback hears whether it did.
     */
    private static boolean applyMaterial(View view, int style, boolean enabled) {
        // The checks run in order: view, per-call flag, global view switch, then library support.
        // The last check reads the view's context, which is why the null check on view comes
        // first.
        if (view == null || !enabled || !sGlobalViewBlurEnabled || !isTorviRiaSupportBlur(view.getContext())) {
            return false;
        }
        // Passes style and 1 as two arguments, so only a two-parameter setMaterial can match;
        // clearMaterial calls the same method with 0, 0.
        VReflectionUtils.invokeMethodAll(view, "setMaterial", style, 1);
        VLogUtils.d(TAG, "setMaterial style=" + style + " on " + VStringUtils.getObjectSimpleName(view));
        // True means the reflective call was made. The value invokeMethodAll returns is not
        // inspected, so a logged failure inside it still reports true.
        return true;
    }

    public static void setBlurEffect(View view, int style, boolean fullBackground, boolean enabled,
                                     boolean globalThemeApplied, boolean customMaterial, BooleanCallback callback) {
        report(callback, applyMaterial(view, style, enabled));
    }

    public static void setBlurEffect(View view, int style, boolean fullBackground, boolean enabled,
                                     boolean globalThemeApplied, boolean customMaterial, int level, BooleanCallback callback) {
        report(callback, applyMaterial(view, style, enabled));
    }

    public static void setBlurEffect(View view, int style, Object params, boolean fullBackground, boolean enabled,
                                     boolean globalThemeApplied, boolean customMaterial, int offset, int level,
                                     BooleanCallback callback) {
        report(callback, applyMaterial(view, style, enabled));
    }

    public static void setBlurEffect(View view, int style, Object params, boolean fullBackground, boolean enabled,
                                     boolean globalThemeApplied, boolean customMaterial, int offset, int level,
                                     int radiusDp, BooleanCallback callback) {
        boolean applied = applyMaterial(view, style, enabled);
        // The corner radius is set only after a blur was applied. radiusDp is converted to pixels;
        // for example, 8 dp at density 3 gives (int)(24 + 0.5) = 24 px.
        if (applied && radiusDp > 0) {
            setBlurCornerRadius(view, (float) VPixelUtils.dp2Px(view.getContext(), radiusDp));
        }
        report(callback, applied);
    }

    public static void clearMaterial(View view) {
        // Clearing needs system support only, not library support or the switches, so a blur
        // applied earlier can still be removed after the global switch is turned off.
        if (view != null && isSystemSupportBlur(view.getContext())) {
            VReflectionUtils.invokeMethodAll(view, "setMaterial", 0, 0);
        }
    }

    public static void setMaterialAlpha(View view, float alpha) {
        if (view != null && isSystemSupportBlur(view.getContext())) {
            VReflectionUtils.invokeMethodAll(view, "setMaterialAlpha", alpha);
        }
    }

    public static void setMaterialClip(View view, boolean clip) {
        if (view != null && isSystemSupportBlur(view.getContext())) {
            VReflectionUtils.invokeMethodAll(view, "setMaterialClip", clip);
        }
    }

    public static void setBlurCornerRadius(View view, float radius) {
        // Same guard as clearMaterial; radius is passed through in pixels, with no dp conversion
        // here.
        if (view != null && isSystemSupportBlur(view.getContext())) {
            VReflectionUtils.invokeMethodAll(view, "setMaterialCornerRadius", radius);
        }
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public static void setBlurCornerRadius(View view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (view != null && isSystemSupportBlur(view.getContext())) {
            // Each radius is written twice, once per axis, giving eight values in clockwise order
            // from top-left. The cast makes the whole array a single vararg argument, so it
            // matches a method taking one float[].
            VReflectionUtils.invokeMethodAll(view, "setMaterialCornerRadii",
                    (Object) new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
    }
}
