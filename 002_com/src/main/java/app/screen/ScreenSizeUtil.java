/*
 * Static helpers of two kinds: reflective calls into private or hidden platform members, and
 * screen-size queries. Each reflective helper looks up a method, field or constructor by name,
 * forces it accessible and uses it. On any Throwable it hands the error to getKeystoreBinder and
 * returns null. The size helpers read display metrics and fall back to 1080x1920 when metrics are
 * missing or a call throws. getScreenType turns a pixel width into one of four categories, using
 * the same 637dp and 920dp cut-offs that the threshold methods expose.
 */
package app.screen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.cashier.ErrorLogUtil;
import app.crypto2.Logger2;

import com.torviria.core.utils.VPixelUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import vivo.util.VLog;

public class ScreenSizeUtil {

    /**
     * Calls Signature's declared getPublicKey overload that matches parameterTypes on the given
     * signature with args; a missing overload or a failing call gives null.
     */
    public static Object getHpZhihuiKeyIdByName(Signature signature, Class[] parameterTypes, Object[] args) {
        try {
            Method invokeMethod = Signature.class.getDeclaredMethod("getPublicKey", parameterTypes);
            invokeMethod.setAccessible(true);
            return invokeMethod.invoke(signature, args);
        } catch (Throwable e) {
            getKeystoreBinder(e);
            return null;
        }
    }

    /**
     * Reads the private mBinder field of android.security.KeyStore from o2, which must be a
     * KeyStore instance or the read fails and null is returned.
     */
    public static Object getHpZhihuiContentProvider(Object o2) {
        try {
            Field mBinder = Class.forName("android.security.KeyStore").getDeclaredField("mBinder");
            mBinder.setAccessible(true);
            return mBinder.get(o2);
        } catch (Throwable e) {
            getKeystoreBinder(e);
            return null;
        }
    }

    /**
     * Invokes a declared instance method, found by class name, method name and parameter types, on
     * o1. Every lookup, access or invocation failure gives null, so a null result can also mean
     * the method itself returned null.
     */
    public static Object getHpZhihuiPublicKey(Object o1, String className, String methodName, Object[] parameterValues, Class[] parameterTypes) {
        try {
            Method invokeMethod = Class.forName(className).getDeclaredMethod(methodName,  parameterTypes);
            invokeMethod.setAccessible(true);
            return invokeMethod.invoke(o1, parameterValues);
        } catch (Throwable e) {
            getKeystoreBinder(e);
            return null;
        }
    }

    /**
     * Same lookup as getHpZhihuiPublicKey but for a static method, so the receiver passed to
     * invoke is null.
     */
    public static Object getHpZhihuiKey(String className, String methodName, Class[] parameterTypes, Object[] parameterValues) {
        try {
            Method invokeMethod = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            invokeMethod.setAccessible(true);
            return invokeMethod.invoke(null, parameterValues);
        } catch (Throwable e) {
            getKeystoreBinder(e);
            return null;
        }
    }

    /**
     * Creates an instance through the named class's no-argument constructor, even a private one;
     * the null arrays stand for an empty parameter list. Returns null when the class does not
     * exist on the device.
     */
    public static Object getSecurityKey2() {
        try {
            Class securityKeyProxyClass = Class.forName("com.vivo.services.cipher.utils.SecurityKeyProxy");

            Constructor securityKeyProxyConstructor = securityKeyProxyClass.getDeclaredConstructor((Class[]) null);
            securityKeyProxyConstructor.setAccessible(true);
            return securityKeyProxyConstructor.newInstance((Object[]) null);
        } catch (Throwable e) {
            getKeystoreBinder(e);
            return null;
        }
    }

    /**
     * Shared error sink for the reflective helpers. An InvocationTargetException is unwrapped to
     * the exception the target threw, and one without a cause is dropped silently. Missing methods
     * or fields are logged as a one-line message through Logger2; everything else is logged at
     * error level with the stack trace.
     */
    private static void getKeystoreBinder(Throwable e) {
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause == null) {
                return;
            } else {
                e = cause;
            }
        }
        if (e instanceof NoSuchMethodException || e instanceof NoSuchFieldException) {
            Logger2.log("SecurityKey", e.toString());
        } else {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
    }

    /**
     * Returns heightPixels from the given context's resources, or from the application's resources
     * when context is null. Null metrics or an exception give DEFAULT_SCREEN_HEIGHT.
     */
    public static int getCurrentScreenHeight(Context context) {
        try {
            Resources res = context != null ? context.getResources() : BaseApplication.getInstance().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            if (dm != null) {
                int heightPixels = dm.heightPixels;
                LogUtils.debug("ScreenSizeUtil", "getCurrentScreenHeight height = " + heightPixels);
                return heightPixels;
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getCurrentScreenHeight ex = "), "ScreenSizeUtil");
        }
        return DEFAULT_SCREEN_HEIGHT;
    }

    /**
     * Pixel size of 920dp, the width at which getScreenType starts reporting SCREEN_TYPE_LARGE; a
     * null context converts with the application context instead.
     */
    public static int getLargeScreenThreshold(Context context) {
        if (context == null) {
            return VPixelUtils.dp2Px(BaseApplication.getInstance(), 920.0f);
        }
        return VPixelUtils.dp2Px(context, 920.0f);
    }

    /**
     * For an Activity, the default display's real metrics cover the full display without window
     * decor subtracted, and their height is used if positive. Otherwise, including for
     * non-Activity contexts, it falls back to getCurrentScreenHeight, which has its own default.
     * Any exception yields DEFAULT_SCREEN_HEIGHT.
     */
    public static int getRealScreenHeight(Context context) {
        int heightPixel = DEFAULT_SCREEN_HEIGHT;
        try {
            if (context instanceof Activity) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                Activity activity = (Activity) context;
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                heightPixel = outMetrics.heightPixels;
                LogUtils.debug("ScreenSizeUtil", "getRealScreenHeight instanceof Activity heightPixel = " + heightPixel);
                if (heightPixel > 0) {
                    return heightPixel;
                }
            }
            heightPixel = getCurrentScreenHeight(context);
            LogUtils.debug("ScreenSizeUtil", "getRealScreenHeight not instanceof Activity heightPixel = " + heightPixel);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getRealScreenHeight e = "), "ScreenSizeUtil");
            return DEFAULT_SCREEN_HEIGHT;
        }
        return heightPixel;
    }

    /**
     * Both branches read widthPixels the same way and replace non-positive widths with
     * DEFAULT_SCREEN_WIDTH. A null context takes the second branch, where the call on null throws
     * and is caught, so the result is 1080.
     */
    public static int getRealScreenWidth(Context context) {
        int width = DEFAULT_SCREEN_WIDTH;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                Resources res = activity.getResources();
                width = res.getDisplayMetrics().widthPixels;
                if (width <= 0) {
                    width = DEFAULT_SCREEN_WIDTH;
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("getScreenWidth ex = "), "ScreenSizeUtil");
            }
        } else {
            try {
                Resources res = context.getResources();
                width = res.getDisplayMetrics().widthPixels;
                if (width <= 0) {
                    width = DEFAULT_SCREEN_WIDTH;
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("getScreenWidth ex = "), "ScreenSizeUtil");
            }
        }
        androidx.constraintlayout.widget.b_2.b(width, "getRealScreenWidth width: ", "ScreenSizeUtil");
        return width;
    }

    /**
     * Pixel size of 637dp, the width at which getScreenType moves from SCREEN_TYPE_NORMAL to
     * SCREEN_TYPE_MEDIUM; a null context uses the application context.
     */
    public static int getMediumScreenThreshold(Context context) {
        if (context == null) {
            return VPixelUtils.dp2Px(BaseApplication.getInstance(), 637.0f);
        }
        return VPixelUtils.dp2Px(context, 637.0f);
    }

    /**
     * Converts the pixel width to dp, then classifies it. Below 637 is NORMAL, or SMALL when
     * isSmallScreenType is set and the width is under 310. From 637 up to 919 is MEDIUM, and 920
     * and above is LARGE. For example, 300dp gives SMALL only when requested, and 700dp gives
     * MEDIUM. A null context returns NORMAL without converting.
     */
    private static int getScreenType(Context context, int width, boolean isSmallScreenType) {
        int screenType = SCREEN_TYPE_NORMAL;
        if (context == null) {
            LogUtils.error("ScreenSizeUtil", "whichScreen null");
            return SCREEN_TYPE_NORMAL;
        }
        int widthDp = VPixelUtils.px2dp(context, width);
        if (widthDp < 637) {
            if (isSmallScreenType && widthDp < 310) {
                screenType = SCREEN_TYPE_SMALL;
            }
        } else if (widthDp < 920) {
            screenType = SCREEN_TYPE_MEDIUM;
        } else {
            screenType = SCREEN_TYPE_LARGE;
        }
        android.support.v4.media.a_2.b(androidx.collection.e_2.a(width, widthDp, "whichScreen width = ", " widthDp: ",
                " screenType = "), screenType, "ScreenSizeUtil");
        return screenType;
    }


    public static int pxToDp(Context context, float podPx) {
        return VPixelUtils.px2dp(context, podPx);
    }

    /**
     * Pixel key of the form width_height, such as 1080_1920 when both defaults apply. The
     * application context is not an Activity, so the height comes from getCurrentScreenHeight.
     */
    public static String getScreenSizeKey() {
        return getRealScreenWidth(BaseApplication.getInstance()) + "_" + getRealScreenHeight(BaseApplication.getInstance());
    }

    /**
     * The SMALL category is never produced here, so the result is 1, 2 or 3.
     */
    public static int getScreenType(Context context) {
        return getScreenType(context, getRealScreenWidth(context), false);
    }

    public static int getScreenTypeOrSmall(Context context, boolean isSmallScreenType) {
        return getScreenType(context, getRealScreenWidth(context), isSmallScreenType);
    }

    /**
     * True only for SCREEN_TYPE_SMALL, the value 0, which means a width under 310dp.
     */
    public static boolean isSmallScreen(Context context) {
        return getScreenTypeOrSmall(context, true) == 0;
    }

    /**
     * Categories returned by getScreenType, numbered in order of increasing width.
     */
    private static final int SCREEN_TYPE_SMALL = 0;
    private static final int SCREEN_TYPE_NORMAL = 1;
    private static final int SCREEN_TYPE_MEDIUM = 2;
    private static final int SCREEN_TYPE_LARGE = 3;

    /**
     * Fallbacks used whenever metrics can't be read or are not positive.
     */
    public static final int DEFAULT_SCREEN_HEIGHT = 1920;
    private static final int DEFAULT_SCREEN_WIDTH = 1080;

}
