/*
 * Applies a text weight to a TextView, choosing how by the OS version that AppInfoUtils reports.
 * Below 13 it maps resource weight strings to a sans-serif family or to the normal or bold style.
 * From 13 it loads a variable font file with a 'wght' axis. From 14 it also sets an 'opsz' axis
 * from the view's text size in dp, and it can scale the weight by the system font size. Loaded
 * typefaces are shared through a static cache keyed by path and settings, and exceptions are
 * caught and logged.
 */
package textstyle;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.text.TextUtils;
import android.widget.TextView;

import com.torviria.core.utils.m_2;
import com.torviria.core.utils.n_2;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.TextWeightEnumUtil;

import app.device.SystemInfoUtils;

import java.util.HashMap;

public final class TextWeightManager {
    /**
     * Read once from persist.vivo.defaultsize, with 550 as the fallback, and used as the
     * denominator when scaling weight by the current system font size.
     */
    private static final int defaultFontSize;
    /**
     * Variable font file that the weight settings are applied to; the static initialiser replaces
     * it on API 35 and above.
     */
    private static String fontPath;
    /**
     * Filled from path and settings and never cleared, so each distinct combination keeps one
     * Typeface for as long as the class is loaded.
     */
    public static final HashMap<String, Typeface> typefaceCache;
    /**
     * Symlink whose target is checked before any variable font is applied; its location differs
     * above API 30.
     */
    public static final String vivoFontPath;

    static {
        String path;
        String defaultPath = "system/fonts/DroidSansFallbackMonster.ttf";
        fontPath = defaultPath;
        if (Build.VERSION.SDK_INT > 30) {
            path = "/data/vfonts/VivoFont.ttf";
        } else {
            path = "/data/fonts/VivoFont.ttf";
        }
        vivoFontPath = path;
        typefaceCache = new HashMap<>();
        defaultFontSize = SystemInfoUtils.getSystemPropertyInt("persist.vivo.defaultsize", 550);
        if (Build.VERSION.SDK_INT >= 35) {
            fontPath = "system/fonts/vivoSansSCVF.ttf";
        }
    }

    private static int convertPxToDp(Context context, TextView textView) {
        if (context == null || textView == null) {
            return 16;
        }
        int textSizeDp = 16;
        try {
            float textSize = textView.getTextSize();
            LogUtils.debug("TextWeightManager", "convertPxToDpDPSZ and originalTextSize = " + textSize);
            // Rounds px / density to the nearest dp by adding 0.5 before truncation.
            textSizeDp = (int) ((textSize / context.getResources().getDisplayMetrics().density) + 0.5f);
            LogUtils.debug("TextWeightManager", "convertPxToDpDPSZ and textSizeDp = " + textSizeDp);
            // Below 10 becomes 10, and above 22 becomes 22. For example, 42 px at density 3 is 14
            // dp, which returns 14. An exception returns 16 or the value computed so far.
            if (textSizeDp < 10) {
                return 10;
            }
            if (textSizeDp > 22) {
                return 22;
            }
            return textSizeDp;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("TextWeightManager", "setTextSize error: ", e);
            return textSizeDp;
        }
    }

    public static String getResString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    /**
     * Applies a Typeface built from path and the variation settings only when the vivo font
     * symlink target contains DroidSansFallbackBBK. When the target differs, or the link cannot be
     * read, the view gets Typeface.DEFAULT instead.
     */
    private static void setHanYiTypeface2(TextView textView, String path, String fontVariationSettings) {
        boolean isDefaultFont;
        try {
            isDefaultFont = Os.readlink(vivoFontPath).contains("DroidSansFallbackBBK");
        } catch (Exception e) {
            LogUtils.warnWithThrowable("TextWeightManager", "verifyDefaultFont and error = ", e);
            isDefaultFont = false;
        }
        if (!isDefaultFont) {
            LogUtils.debug("TextWeightManager", "setHanYiTypeface but path is change");
            textView.setTypeface(Typeface.DEFAULT);
            return;
        }
        // The cache key is derived from both path and settings, so a hit skips building the font.
        String cacheKey = androidx.appcompat.app.d_2.b(path, fontVariationSettings);
        if (textView == null) {
            return;
        }
        try {
            HashMap<String, Typeface> hashMap = typefaceCache;
            if (hashMap.containsKey(cacheKey)) {
                LogUtils.debug("TextWeightManager", "setTypeface and cache path = " + cacheKey);
                textView.setTypeface(hashMap.get(cacheKey));
                return;
            }
            Typeface typeface;
            // From API 26 the settings are applied through the builder that m_2.a returns. Older
            // releases use createFromFile, which takes no settings.
            if (Build.VERSION.SDK_INT >= 26) {
                // An empty settings string builds the font without variation settings.
                if (!fontVariationSettings.isEmpty()) {
                    LogUtils.debug("TextWeightManager", "setTypeface and path = " + path + " fontVariationSettings = " + fontVariationSettings);
                    n_2.a();
                    typeface = m_2.a(path).setFontVariationSettings(fontVariationSettings).build();
                } else {
                    LogUtils.debug("TextWeightManager", "setTypeface and path = " + path);
                    n_2.a();
                    typeface = m_2.a(path).build();
                }
            } else {
                LogUtils.debug("TextWeightManager", "setTypeface and createFromFile path = " + path);
                typeface = Typeface.createFromFile(path);
            }
            // A typeface is cached only after it builds, so a failed build is retried on the next
            // call.
            hashMap.put(cacheKey, typeface);
            textView.setTypeface(typeface);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("TextWeightManager", "setTypeface", e);
        }
    }

    /**
     * Chooses the weight path by OS version. Below 13 it uses named styles, below 14 a 'wght' of
     * getTextWeightRom13 times ten, and 14 or above adds 'opsz'. A null context or view does
     * nothing.
     */
    public static void setHanYiTypeface(Context context, TextView textView, String weight) {
        if (context == null || textView == null) {
            return;
        }
        String tag = "TextWeightManager";
        try {
            if (AppInfoUtils.getOsVersion() < 13.0f) {
                setTypeFaceBelowOS3(textView, weight);
            } else if (AppInfoUtils.getOsVersion() < 14.0f) {
                // Example: if getTextWeightRom13 returns 50, the settings read 'wght' 500.
                setHanYiTypeface2(textView, fontPath, "'wght' " + (TextWeightEnumUtil.getTextWeightRom13(weight) * 10));
            } else {
                try {
                    // With the old default font mode on (flag 1), a stored old font path wins and
                    // gets Rom13 weights with no 'opsz'. Without a stored path, the bundled font
                    // is used with Rom14 weights and 'opsz'.
                    if (Settings.Global.getInt(context.getContentResolver(), "cur_old_def_font_type", 0) == 1) {
                        if (!TextUtils.isEmpty(Settings.Global.getString(context.getContentResolver(), "old_def_font_path"))) {
                            int textWeightRom13 = TextWeightEnumUtil.getTextWeightRom13(weight);
                            setHanYiTypeface2(textView, Settings.Global.getString(context.getContentResolver(), "old_def_font_path"), "'wght' " + (textWeightRom13 * 10));
                            return;
                        }
                        setHanYiTypeface2(textView, fontPath, "'wght' " + (TextWeightEnumUtil.getTextWeightNotBelowRom14(weight) * 10) + ",'opsz' " + convertPxToDp(context, textView));
                        return;
                    }
                    int textWeightNotBelowRom14 = TextWeightEnumUtil.getTextWeightNotBelowRom14(weight);
                    int baseFontSize = defaultFontSize;
                    // Falls back to the default size when the property is unset, which gives a
                    // factor of 1. Example: weight 50 with size 660 against default 550 gives
                    // (int)(50 × 1.2) = 60, so 'wght' 600, and text of 16 dp adds 'opsz' 16.
                    int systemPropertyInt = SystemInfoUtils.getSystemPropertyInt("persist.system.vivo.fontsize", baseFontSize);
                    // weight is scaled by the current system font size relative to the default one
                    setHanYiTypeface2(textView, fontPath, "'wght' " + (((int) (((float) textWeightNotBelowRom14) * (((float) systemPropertyInt) / ((float) baseFontSize)))) * 10) + ",'opsz' " + convertPxToDp(context, textView));
                } catch (Exception e) {
                    // An error here is logged and leaves the typeface unchanged, and the outer
                    // catch is not reached.
                    LogUtils.errorWithThrowable(tag, "setHanYiTypefaceCompatOS  and >= OS4.0 but error ", e);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(tag, "setHanYiTypefaceCompatOS", e);
        }
    }

    /**
     * Compares weight against resource strings in order. A null or empty weight leaves the
     * typeface untouched, and an unmatched one resets the view to the normal style.
     */
    private static void setTypeFaceBelowOS3(TextView textView, String weight) {
        try {
            if (!TextUtils.isEmpty(weight)) {
                if (weight.equals(getResString(R.string.space_lib_text_font_50))) {
                    // The view changes only when Typeface.create returns a typeface for the named
                    // family.
                    Typeface typeface = Typeface.create(getResString(R.string.space_lib_text_font_sans_serif_50), 0);
                    if (typeface != null) {
                        textView.setTypeface(typeface);
                    }
                } else if (weight.equals(getResString(R.string.space_lib_text_font_55))) {
                    // Style 0 is Typeface.NORMAL and 1 is Typeface.BOLD; a null typeface leaves
                    // the view on its default family in that style.
                    textView.setTypeface((Typeface) null, 0);
                } else if (weight.equals(getResString(R.string.space_lib_text_font_medium))) {
                    Typeface typeface = Typeface.create(getResString(R.string.space_lib_text_font_sans_serif_60), 0);
                    if (typeface != null) {
                        textView.setTypeface(typeface);
                    }
                } else if (weight.equals(getResString(R.string.space_lib_text_font_bold))) {
                    textView.setTypeface((Typeface) null, 1);
                } else if (weight.equals(getResString(R.string.space_lib_text_font_70))) {
                    textView.setTypeface((Typeface) null, 1);
                } else if (weight.equals(getResString(R.string.space_lib_text_font_75))) {
                    textView.setTypeface((Typeface) null, 1);
                } else if (weight.equals(getResString(R.string.space_lib_text_font_weight_400))) {
                    textView.setTypeface((Typeface) null, 0);
                } else if (weight.equals(getResString(R.string.space_lib_text_font_weight_500))) {
                    Typeface typeface = Typeface.create(getResString(R.string.space_lib_text_font_sans_serif_60), 0);
                    if (typeface != null) {
                        textView.setTypeface(typeface);
                    }
                } else if (weight.equals(getResString(R.string.space_lib_text_font_weight_600))) {
                    textView.setTypeface((Typeface) null, 1);
                } else {
                    textView.setTypeface((Typeface) null, 0);
                }
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable("TextWeightManager", "setTypeFaceBelowOS3 error = ", e);
        }
    }
}
