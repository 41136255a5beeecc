/*
 * Chooses a Typeface for TextViews to match the system font on vivo ROMs. getTextViewTypeface
 * reads the ROM version through reflection. On version 14 and later it uses the reflective
 * Typeface.getVivoTypeface via getVivoTypeface. On older ROMs it loads a system font file with a
 * weight variation scaled to the user's font-size setting through loadTypeface. isVivoFontApplied
 * decides whether the vivo font is active by reading a font symlink. Two static maps cache results
 * so reflection and file loading happen once per key.
 */
package com.vivo.tipshelper.util;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.widget.TextView;

import com.vivo.tipshelper.util.common.ReflectUtil;
import com.vivo.tipshelper.util.common.SLog;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * description: Tips的 Type Face 工具类
 */
public final class TipsTypeFaceUtils {
    /**
     * 系统字体缓存
     */
    private static HashMap<String, Typeface> mVivoTypefaces = new HashMap<String, Typeface>();

    /**
     * Keyed by font path plus variation settings, for example
     * "system/fonts/DroidSansFallbackMonster.ttf'wght' 600".
     */
    private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    /**
     * 系统默认字体大小
     */
    private static final int defaultFontSize = ReflectUtil.getSystemProperties("persist.vivo.defaultsize", 550);

    /**
     * 获取VIVO字体
     *
     * @param fontSize     字体大小
     * @param fontFileName 字体文件名称
     * @return 字体
     */
    public static Typeface getVivoTypeface(int fontSize, String fontFileName) {
        // File name and size are concatenated, so ("default", 55) becomes "default55".
        String key = fontFileName + fontSize;
        if (mVivoTypefaces.containsKey(key)) {
            SLog.d("Util-TipsTypeFaceUtils",
                    "mVivoTypefaces containsKey key:" + key + ", mVivoTypefaces size:" + mVivoTypefaces.size());
            return (Typeface) mVivoTypefaces.get(key);
        }

        try {
            // If the hidden method is absent, getDeclaredMethod throws and the catch falls back to
            // Typeface.DEFAULT.
            Class typefaceClassName = Class.forName("android.graphics.Typeface");
            //vivo定制版增加了根据大小获取字体的接口
            Method method = typefaceClassName.getDeclaredMethod("getVivoTypeface", new Class[]{int.class});
            if (method != null) {
                method.setAccessible(true);
                Object vivoTypeface = method.invoke(typefaceClassName, new Object[]{Integer.valueOf(fontSize)});
                // Only real Typeface results are cached, so a null or foreign result retries
                // reflection on the next call.
                if (vivoTypeface instanceof Typeface) {
                    mVivoTypefaces.put(key, (Typeface) vivoTypeface);
                    return (Typeface) vivoTypeface;
                }
            }
        } catch (Exception e) {
            SLog.e("Util-TipsTypeFaceUtils", "getVivoTypeface error :" + e.getMessage());
        }
        return Typeface.DEFAULT;
    }

    /**
     * Get vivo Typeface of tv
     *
     * @param textView 文本控件
     * @param fontSize the font size
     * @return vivo Typeface
     */
    public static Typeface getTextViewTypeface(TextView textView, int fontSize) {
        boolean isRomVersionSupported;
        try {
            // Any reflection failure, such as the class being absent, counts as an unsupported
            // ROM; for example, version 13.5 takes the older-ROM path below.
            Class clazz = Class.forName("android.os.FtBuild");
            Method method = clazz.getDeclaredMethod("getRomVersion", new Class[0]);
            method.setAccessible(true);
            float version = (Float) method.invoke((Object) null, new Object[0]);
            isRomVersionSupported = version >= 14.0D;
        } catch (Exception e) {
            isRomVersionSupported = false;
        }
        if (isRomVersionSupported) {
            // An active vivo font wins. Otherwise the global setting must equal 1 to use
            // "vivoqihei", and any other value gives the default typeface.
            if (isVivoFontApplied()) {
                return getVivoTypeface(fontSize, "default");
            }
            int systemFontType = Settings.Global.getInt(textView.getContext().getContentResolver(), "cur_old_def_font_type", 0);
            if (systemFontType != 1) {
                return Typeface.DEFAULT;
            }
            return getVivoTypeface(fontSize, "vivoqihei");
        }
        if (isVivoFontApplied()) {
            int tempDefault = defaultFontSize;
            // Scales by the ratio of the current font-size property to the default size. With a
            // default of 550, a setting of 660 and fontSize 50, the ratio is 1.2, size is 60, and
            // the settings are "'wght' 600".
            float expandRadio = 1.0f * ReflectUtil.getSystemProperties("persist.system.vivo.fontsize", tempDefault) / tempDefault;
            int size = (int) (expandRadio * fontSize);
            // A size of 0 produces empty settings, which selects the other font file in
            // getFontSettingsTypeface.
            return getFontSettingsTypeface(size == 0 ? "" : "'wght' " + (size * 10));
        }
        return Typeface.DEFAULT;
    }

    public static Typeface getFontSettingsTypeface(String fontSettings) {
        // Empty settings load one fixed font file; otherwise the variable font is loaded with the
        // given settings.
        if (fontSettings.isEmpty()) {
            return loadTypeface("system/fonts/HYLiLiangHeiJ.ttf", "");
        } else {
            return loadTypeface("system/fonts/DroidSansFallbackMonster.ttf", fontSettings);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public static Typeface loadTypeface(String fontPath, String fontSettings) {
        String cacheKey = fontPath + fontSettings;
        if (typefaceCache.containsKey(cacheKey)) {
            return typefaceCache.get(cacheKey);
        }
        Typeface typeface = null;
        try {
            // Variation settings apply only through Typeface.Builder on API 26 and later;
            // createFromFile ignores them.
            if (Build.VERSION.SDK_INT >= 26) {
                if (!fontSettings.isEmpty()) {
                    typeface = new Typeface.Builder(fontPath).setFontVariationSettings(fontSettings).build();
                } else {
                    typeface = new Typeface.Builder(fontPath).build();
                }
            } else {
                typeface = Typeface.createFromFile(fontPath);
            }
            // A failure skips the cache and returns null, so the next call tries to load again.
            typefaceCache.put(cacheKey, typeface);
        } catch (Exception e) {
            SLog.d("Util-TipsTypeFaceUtils", "getTypeface exception: " + e.getMessage());
        }
        return typeface;
    }

    /**
     * 判断系统是否启用了VIVO字体
     *
     * @return 是否启用
     */
    private static boolean isVivoFontApplied() {
        // On overseas builds the answer is always false, without checking the font link.
        if ("yes".equals(ReflectUtil.getSystemProperties("ro.vivo.product.overseas", "no"))) {
            return false;
        }
        String fontPath = "";
        try {
            // Find symlink for VivoFont and read its target.
            String vivoFontPath = Build.VERSION.SDK_INT > 30
                    ? "/data/vfonts/VivoFont.ttf" : "/data/fonts/VivoFont.ttf";
            // The link location depends on SDK level. If the link is missing, readlink throws,
            // fontPath stays empty and the check returns false.
            fontPath = Os.readlink(vivoFontPath);
            SLog.d("Util-TipsTypeFaceUtils", "Font Path: " + fontPath);
        } catch (Exception e) {
            SLog.e("Util-TipsTypeFaceUtils", "e = " + e);
        }
        // DroidSansFallbackBBK.ttf: 启用VIVO Font 字体
        return fontPath.contains("DroidSansFallbackBBK");
    }
}
