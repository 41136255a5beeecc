package language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.TextView;

import com.torviria.core.utils.VFontSizeLimitUtils;
import com.vivo.space.lib.utils.RegionUtils;

import app.device.SystemInfoUtils;

/**
 * Language, region and text-size checks, and the caps on the text size of a view or a screen.
 */
public final class LanguageUtils {

    /**
     * The font level from which a screen counts as showing large text.
     */
    private static final int LARGE_TEXT_LEVEL = 5;

    private static final float[] LEVEL_SCALES = {0.9f, 1.0f, 1.1f, 1.25f, 1.45f, 1.6f, 1.88f};

    private LanguageUtils() {
    }

    /**
     * True for the overseas build.
     */
    public static boolean isGlobalVersion(Context context) {
        return RegionUtils.isOverseas();
    }

    public static boolean isEnglish(Context context) {
        return context != null && SystemInfoUtils.isEnglishLocale(context);
    }

    /**
     * True while the system shows large text (font level 5 and up), where items get wider and the
     * touch navigation helps.
     */
    public static boolean isActive(Context context) {
        return context != null && VFontSizeLimitUtils.isMaxDisplay(context, LARGE_TEXT_LEVEL);
    }

    /**
     * True on a large screen (pad or unfolded), which has its own layout.
     */
    public static boolean useAlternativeLayout(Context context) {
        return context != null && SystemInfoUtils.isLargeScreen(context);
    }

    /**
     * Caps the view's text at the given font level.
     */
    public static void applyFontLevel(TextView textView, int level) {
        if (textView != null) {
            VFontSizeLimitUtils.resetFontsizeIfneeded(textView.getContext(), textView, level);
        }
    }

    /**
     * Caps the screen's font scale at the given level; a smaller scale stays.
     */
    public static void applyMode(Activity activity, int level) {
        if (activity == null) {
            return;
        }
        float cap = LEVEL_SCALES[Math.max(1, Math.min(level, LEVEL_SCALES.length)) - 1];
        float systemScale = Resources.getSystem().getConfiguration().fontScale;
        setFontScale(activity, Math.min(systemScale, cap));
    }

    /**
     * Gives the screen the system's font scale again.
     */
    public static void applyDefault(Activity activity) {
        if (activity != null) {
            setFontScale(activity, Resources.getSystem().getConfiguration().fontScale);
        }
    }

    public static void applyLanguage(Activity activity, int level) {
        applyMode(activity, level);
    }

    public static void applyDefaultLanguage(Activity activity) {
        applyDefault(activity);
    }

    /**
     * True while the system shows large text; such screens get the bigger text sizes.
     */
    public static boolean isLargeTextLanguage(Context context) {
        return isActive(context);
    }

    private static void setFontScale(Activity activity, float scale) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
