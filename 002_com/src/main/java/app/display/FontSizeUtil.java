/*
 * Maps font scales onto a table of numbered font levels and uses it to cap how large text may
 * grow. getSysLevelScales supplies the table, read once from a system property and cached, or a
 * built-in seven-entry default; levels are 1-based indexes into it. The level lookups turn a
 * fontScale into a level, and the restrict methods either override an activity's Configuration or
 * rescale individual TextViews in pixels.
 */
package app.display;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.constraintlayout.widget.b_2;

import app.cashier.ErrorLogUtil;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FontSizeUtil {
    /**
     * Filled on the first getSysLevelScales call and never cleared, so the table stays fixed for
     * the life of the process.
     */
    private static float[] sSysFontLevelScales;

    /**
     * Caps the font scale at level i (1-based). With the default table, level 3 is 1.0, so a
     * system scale of 1.25 becomes 1.0, while 0.9 is left alone because fontScale is only set when
     * the system scale is larger. A level below 1 or above the table length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Configuration createConfigForLevel(int i) {
        Configuration configuration = new Configuration();
        float f = getSysLevelScales()[i - 1];
        LogUtils.debug("FontSizeUtil", "getFontScaleByLevel() levelScale=" + f);
        if (BaseApplication.getInstance().getResources().getConfiguration().fontScale > f) {
            configuration.fontScale = f;
        }
        return configuration;
    }

    /**
     * Pins fontScale to 1.0. ContextThemeWrapper.applyOverrideConfiguration throws
     * IllegalStateException once the wrapper's resources exist, so this must run before that
     * point; the catch logs such a failure instead of crashing.
     */
    public static void disableFontSizeConfigChange(ContextThemeWrapper contextThemeWrapper) {
        if (contextThemeWrapper == null) {
            return;
        }
        try {
            Configuration configuration = new Configuration();
            float f = BaseApplication.getInstance().getResources().getConfiguration().fontScale;
            if (f != 1.0f) {
                configuration.fontScale = 1.0f;
            }
            contextThemeWrapper.applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FontSizeUtil", "disableFontSizeConfigChange() error=", e);
        }
    }

    /**
     * Returns the 1-based level of the first table entry that the page's fontScale does not
     * exceed, with a 0.001 tolerance for float rounding. With the defaults, 1.12 matches index 3
     * (1.12 < 1.121) and gives level 4, and 1.0 gives level 3.
     */
    public static int getPageFontLevel(Context context) {
        float pageFontScale = context.getResources().getConfiguration().fontScale;
        float[] scales = getSysLevelScales();
        int i = 0;
        while (true) {
            if (i >= scales.length) {
                i = 3;
                break;
            }
            if (pageFontScale < scales[i] + 0.001f) {
                i++;
                break;
            }
            i++;
        }
        b_2.b(i, "getPageFontLevel() fontLevel=", "FontSizeUtil");
        return i;
    }

    /**
     * Same lookup as getPageFontLevel, but on the application's configuration, so activity
     * overrides do not affect it.
     */
    public static int getSysFontLevel() {
        float systemFontScale = BaseApplication.getInstance().getResources().getConfiguration().fontScale;
        float[] scales = getSysLevelScales();
        int i = 0;
        while (true) {
            if (i >= scales.length) {
                i = 3;
                break;
            }
            if (systemFontScale < scales[i] + 0.001f) {
                i++;
                break;
            }
            i++;
        }
        b_2.b(i, "getSysFontLevel() fontLevel=", "FontSizeUtil");
        return i;
    }

    public static float[] getSysLevelScales() {
        float[] cached = sSysFontLevelScales;
        if (cached != null) {
            return cached;
        }
        try {
            String levelStr = readFontSizeProperty();
            LogUtils.debug("FontSizeUtil", "getSysLevelScales() fontSizeLevelStr=" + levelStr);
            if (levelStr != null) {
                // The lookups stop at the first entry not exceeded, so the ';'-separated values
                // must be ascending. A parse failure is caught and falls through to the defaults,
                // which replace the partly filled array.
                String[] levels = levelStr.split(";");
                sSysFontLevelScales = new float[levels.length];
                for (int i = 0; i < levels.length; i++) {
                    sSysFontLevelScales[i] = Float.parseFloat(levels[i]);
                }
                LogUtils.debug("FontSizeUtil", "getSysLevelScales() sSysFontLevel=" + sSysFontLevelScales);
                return sSysFontLevelScales;
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable("FontSizeUtil", "getSysLevelScales() error=", e);
        }
        float[] defaults = {0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f};
        sSysFontLevelScales = defaults;
        return defaults;
    }

    /**
     * Reads the level table through the hidden android.os.SystemProperties.get. Any reflection
     * failure is logged and returns null, which makes getSysLevelScales use its defaults.
     */
    private static String readFontSizeProperty() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", String.class);
            declaredMethod.setAccessible(true);
            return (String) declaredMethod.invoke(null, "persist.vivo.font_size_level");
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getSystemProperties exception, e = "), "FontSizeUtil");
            return null;
        }
    }

    public static boolean isLargeFontLevel(Context context) {
        return getPageFontLevel(context) >= 6;
    }

    public static void restrictActivityFontSize(ContextThemeWrapper contextThemeWrapper, int i) {
        if (contextThemeWrapper == null) {
            return;
        }
        try {
            contextThemeWrapper.applyOverrideConfiguration(createConfigForLevel(i));
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("restrictActivityFontSize() for context ").append(contextThemeWrapper).append("with exception "), "FontSizeUtil");
        }
    }

    public static void restrictViewFontSize(TextView textView, int i) {
        if (textView != null) {
            ArrayList<TextView> arrayList = new ArrayList<>();
            arrayList.add(textView);
            restrictFontSize(textView.getContext(), arrayList, i);
        }
    }

    public static boolean restrictFontSize(Context context, List<TextView> list, int i) {
        try {
            int curLevel = getPageFontLevel(context);
            float[] scales = getSysLevelScales();
            // Returns false without touching any view unless the limit is positive, the current
            // level exceeds it and lies within the table, and the list is non-null.
            if (i <= 0 || curLevel <= i || curLevel <= 0 || curLevel > scales.length || list == null) {
                return false;
            }
            Iterator<TextView> it = list.iterator();
            while (it.hasNext()) {
                TextView textView = it.next();
                float textSize = textView.getTextSize();
                float pageFontScale = context.getResources().getConfiguration().fontScale;
                float f = scales[i - 1];
                // Divides out the page scale to get the unscaled size, then applies the limit
                // level's scale: 56 px at fontScale 1.54 with limit 4 (1.12) gives 56 / 1.54 *
                // 1.12 ≈ 40.7 px. Because it starts from the current size, a second call on the
                // same view shrinks it again.
                float f2 = (textSize / pageFontScale) * f;
                LogUtils.debug("FontSizeUtil", "restrictFontSize() curFontLevel=" + curLevel + ", limitLevel=" + i + ", currentTextSize=" + textSize + ", limitSize=" + f2);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the computed size is applied as is,
                // with no further font scaling.
                textView.setTextSize(0, f2);
            }
            return true;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FontSizeUtil", "restrictFontSize() error=", e);
            return false;
        }
    }

    /**
     * Like restrictFontSize, but it computes from the caller's original pixel size f rather than
     * each view's current size, so repeated calls give the same result. Null entries are skipped
     * and nothing is returned.
     */
    public static void restrictFontSizeByOriginSize(Context context, List list, int i, float f) {
        try {
            int curLevel = getPageFontLevel(context);
            float[] scales = getSysLevelScales();
            if (i <= 0 || curLevel <= i || curLevel <= 0 || curLevel > scales.length || list == null) {
                return;
            }
            Iterator<TextView> it = list.iterator();
            while (it.hasNext()) {
                TextView next = it.next();
                if (next != null) {
                    float pageFontScale = context.getResources().getConfiguration().fontScale;
                    float f2 = scales[i - 1];
                    float f3 = (f / pageFontScale) * f2;
                    LogUtils.debug("FontSizeUtil", "restrictFontSizeByOriginSize() curFontLevel=" + curLevel + ", limitLevel=" + i + ", currentTextSize=" + next.getTextSize() + ", limitSize=" + f3);
                    next.setTextSize(0, f3);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FontSizeUtil", "restrictFontSize() error=", e);
        }
    }
}
