/*
 * Gathers small Android helpers used across the SDK: quiet closing, masking strings for logs,
 * resource and font lookup, top-activity detection, navigation bar height, and foreground and
 * night-mode checks. Several of them read the SDK context from PointSdk. getTopActivity is the
 * hub: getResources and isAppInForeground both build on it, and it falls back to reflection on the
 * framework when the lifecycle tracker has no activity. The loaded font is cached in a static
 * field.
 */
package point.sdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.google.android.exoplayer2.k1_2;
import com.vivo.pointsdk.PointSdk;

import app.lifecycle2.ActivityLifecycleTracker;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CommUtils {

    /**
     * Set by the first successful getFont call; it stays null after a failed load, so the next
     * call tries again.
     */
    private static Typeface font;

    /**
     * Errors from close, runtime ones included, are swallowed, and a null argument is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Keeps a prefix whose length grows with the input: 16 or more characters keep 4 and add eight
     * asterisks, 8 to 15 keep 2 and add five, and 4 to 7 keep 1 and add two. The length minus that
     * same count goes to k1_2.b along with the builder and the string; for a 10-character input
     * the builder holds the first 2 characters plus five asterisks and 8 is passed. Shorter
     * strings become "***", and null or empty ones are returned unchanged.
     */
    public static String maskString(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.length() >= 16) {
                return k1_2.b(new StringBuilder().append(content.substring(0, 4)).append("********"), content.length() - 4, content);
            }
            if (content.length() >= 8) {
                return k1_2.b(new StringBuilder().append(content.substring(0, 2)).append("*****"), content.length() - 2, content);
            }
            if (content.length() >= 4) {
                return k1_2.b(new StringBuilder().append(content.substring(0, 1)).append("**"), content.length() - 1, content);
            }
            return "***";
        }
        return content;
    }

    /**
     * Prefers the top activity's resources when one is found and otherwise uses the SDK context's;
     * returns null when PointSdk has no context.
     */
    public static Resources getResources() {
        if (PointSdk.getInstance().getContext() != null) {
            Context topActivity = getTopActivity();
            return (topActivity != null ? topActivity : null) != null ? topActivity.getResources()
                    : PointSdk.getInstance().getContext().getResources();
        } else {
            return null;
        }
    }

    /**
     * Returns 0 in landscape, when the device shows no navigation bar, or when the view has no
     * context. Otherwise it returns the system navigation_bar_height dimension in pixels, or 0 if
     * that resource is missing. Whether the bar is shown comes from the system
     * config_showNavigationBar flag, adjusted by the property read below.
     */
    public static int getNavigationBarHeight(View view) {
        Context context = view.getContext();
        int height = 0;

        boolean isLandscape = false;
        if (context == null) {
            LogUtils.warn("CommUtils", "isDisplayLandscape acquire failed, context is null.");
        } else {

            Configuration configuration = context.getResources().getConfiguration();
            isLandscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
            LogUtils.debug("CommUtils", "display orientation: " + (isLandscape ? "landscape" : "portrait"));
        }

        if (isLandscape) {
            return height;
        }

        boolean shouldShow = false;
        if (context == null) {
            LogUtils.warn("CommUtils", "checkDeviceHasNavigationBar failed. context is null.");
        } else {

            Resources resources = context.getResources();

            int id0 = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id0 > 0) {
                shouldShow = resources.getBoolean(id0);
            }

            // The qemu.hw.mainkeys system property overrides the resource setting
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

                if ("1".equals(navBarOverride)) {
                    shouldShow = false;
                } else if ("0".equals(navBarOverride)) {
                    shouldShow = true;
                }
            } catch (Throwable throwable) {
                // A reflection failure leaves shouldShow as the resource flag set it.
                LogUtils.error("CommUtils", "checkDeviceHasNavigationBar failed. exception found during reflecting.");
            }
        }

        if (!shouldShow) {
            return height;
        }

        if (context == null) {
            LogUtils.warn("CommUtils", "getNavigationBarHeight failed, context is null.");
        } else {
            Resources resources1 = context.getResources();
            int resourceId = resources1.getIdentifier("navigation_bar_height", "dimen", "android");

            if (resourceId > 0) {
                height = resources1.getDimensionPixelSize(resourceId);
            }

            LogUtils.debug("CommUtils", "bottom navigation bar height: " + height);
        }

        return height;
    }

    public static Typeface getFont() {
        if (font != null) {
            return font;
        }
        try {
            // A missing SDK context or a missing asset throws here; the exception is caught and
            // logged, and null is returned.
            font = Typeface.createFromAsset(PointSdk.getInstance().getContext().getAssets(), "fonts/PointSDK_Rom9_Medium.ttf");
        } catch (Exception exception) {
            LogUtils.errorWithException("CommUtils", "get Rom9_Medium font error: ", exception);
        }
        return font;
    }

    /**
     * Asks the lifecycle tracker first and uses reflection only when it has no activity. The
     * reflective path returns null when the activity map is empty, when every record is paused, or
     * when any lookup throws. The time spent is logged in the finally block, the early return
     * included.
     */
    public static Activity getTopActivity() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity != null) {
            return activity;
        }
        long start = System.currentTimeMillis();
        Activity currentActivity = null;
        // Fall back to the first non-paused activity record held by ActivityThread
        try {
            Class<?> classz = Class.forName("android.app.ActivityThread");
            Method method = classz.getMethod("currentActivityThread");
            Object activityThread = method.invoke(null);
            Field activitiesField = classz.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            ArrayMap mActivities = (ArrayMap) activitiesField.get(activityThread);
            if (mActivities.size() < 1) {
                return null;
            }
            for (Object activityRecord : mActivities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(activityRecord)) {
                    continue;
                }
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                currentActivity = (Activity) activityField.get(activityRecord);
                break;
            }
        } catch (Exception ex) {
            LogUtils.errorWithException("CommUtils", "error happened when get top activity name", ex);
        } finally {
            LogUtils.debug("CommUtils", "get top activity name cost:" + (System.currentTimeMillis() - start));
        }
        return currentActivity;
    }

    public static String getNightModeString() {
        return CommUtils.isNightMode() ? "1" : "0";
    }

    /**
     * Counts as foreground only when getTopActivity finds an activity whose toString is non-empty,
     * so a reflective failure there reads as background.
     */
    public static boolean isAppInForeground() {
        Activity activity = getTopActivity();
        String topActivityStr = activity != null ? activity.toString() : null;
        boolean isEmpty = TextUtils.isEmpty(topActivityStr);
        LogUtils.debug("CommUtils", "app is running in " + (isEmpty ? "background" : "foreground") + ": " + topActivityStr);
        return !isEmpty;
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Reads the system setting as an int with -2 as the default. Only a value of 1 means night
     * mode; a missing setting, a null resolver or an exception all give false.
     */
    public static boolean isNightMode() {
        int resultCode = -2;
        ContentResolver contentResolver = PointSdk.getInstance().getContext().getContentResolver();
        try {
            if (contentResolver == null || TextUtils.isEmpty("vivo_nightmode_used")) {
                return false;
            }
            resultCode = Settings.System.getInt(contentResolver, "vivo_nightmode_used", -2);
        } catch (Exception ignored) {
        }
        return resultCode == 1;
    }
}
