/*
 * Converts dp to pixels, detects whether an activity sits on the secondary display, and computes
 * how much room a floating window has below a tap. isSecondDisplayCached keeps its answer in the
 * static secondDisplay flag shared by all callers. getMaxFloatWindowY calls isSecondDisplay
 * directly to choose its bottom margin.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

public final class DisplayUtil {
    public static boolean secondDisplay = false;

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dpValue * scale + 0.5F);
    }

    public static boolean isSecondDisplay(Activity activity) {
        try {
            // The secondary screen reports display id 4096
            if (4096 == activity.getWindowManager().getDefaultDisplay().getDisplayId()) {
                return true;
            }
        } catch (Exception e) {
            // Any failure while reading the display id is logged, and the activity is treated as
            // not being on the secondary display.
            LogUtils.errorWithThrowable("DisplayUtil", "isSecondDisplay error : ", e);
        }
        return false;
    }

    public static boolean isSecondDisplayCached(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT <= 26) {
            secondDisplay = false;
        } else {
            // A cached true is returned without querying the window manager again, while false is
            // re-checked on every call. The flag is reset only by a null activity or by SDK 26 and
            // lower.
            if (secondDisplay) {
                return true;
            } else {
                secondDisplay = isSecondDisplay(activity);
            }
        }
        return secondDisplay;
    }

    public static int getMaxFloatWindowY(Activity activity, int clickY) {
        LogUtils.debug("DisplayUtil", "unnormal display");
        int marginBottomPixelOffset = 0;
        if (!isSecondDisplay(activity)) {
            marginBottomPixelOffset = activity.getResources().getDimensionPixelOffset(R.dimen.float_window_marginBottom);
        } else {
            marginBottomPixelOffset = activity.getResources().getDimensionPixelOffset(R.dimen.appstore_multi_dispaly_float_window_margin_bottom);
        }

        int currentMaxScreenHeight = 0;
        try {
            Resources appResources = activity.getApplication().getResources();
            // The larger side is used whatever the orientation. A 1080x2340 screen gives 2340, so
            // with clickY 500 and a 100 px margin the result is 2340 - 500 - 100 = 1740.
            currentMaxScreenHeight = Math.max(appResources.getDisplayMetrics().heightPixels, appResources.getDisplayMetrics().widthPixels);
        } catch (Exception e) {
            currentMaxScreenHeight = 1920;
            LogUtils.error("DisplayUtil", "getCurrentScreenWidth is null or getDisplaymetrics is null");
        }
        return currentMaxScreenHeight - clickY - marginBottomPixelOffset;
    }
}
