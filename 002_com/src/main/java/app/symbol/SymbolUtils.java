/*
 * Turns a SymbolConfig into a drawable from the symbol font: buildSymbolParams copies each field
 * that is not -99 into factory parameters, picking light or dark color and shade by night mode,
 * and getFontSymbolDrawable hands them to SymbolDrawableFactory. isSupported and isSymbolExist
 * share one cached answer on font availability. Failures become an empty ColorDrawable, partly
 * filled parameters or false.
 */
package app.symbol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.cashier.ErrorLogUtil;
import symbol.SymbolDrawableFactory;
import logging.LogHelper;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.TorviRiaUtils;

public final class SymbolUtils {
    
    /**
     * Null until the first isSupported or isSymbolExist call that reaches the font check; after
     * that both reuse it for the life of the process.
     */
    private static Boolean symbolSupported;
    
    /**
     * Returns an empty ColorDrawable for a null context, an exception, or a factory result that is
     * not a Drawable.
     */
    public static Drawable getFontSymbolDrawable(Context context, SymbolConfig config) {
        if (context == null) {
            return new ColorDrawable();
        }
        try {
            SymbolDrawableFactory.SymbolDrawableParams symbolDrawableParams = buildSymbolParams(context, config);
            Object obj = SymbolDrawableFactory.getInstance().createDrawable(context, symbolDrawableParams, false, true);
            if (obj instanceof Drawable) {
                return (Drawable) obj;
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFontSymbolDrawable ex = "), "SymbolsUtil");
        }
        return new ColorDrawable();
    }
    
    /**
     * An exception part way skips the remaining steps, so the caller gets params with only the
     * earlier fields set; a null config ends this way with empty params.
     */
    public static SymbolDrawableFactory.SymbolDrawableParams buildSymbolParams(Context context, SymbolConfig config) {
        SymbolDrawableFactory.SymbolDrawableParams symbolDrawableParams = new SymbolDrawableFactory.SymbolDrawableParams();
        if (context == null) {
            return symbolDrawableParams;
        }
        try {
            LogUtils.debug("SymbolsUtil", "builder.getSymbolUnicode() = " + config.getSymbolUnicode());
            if (!TextUtils.isEmpty(config.getSymbolUnicode())) {
                // The code point is given in hex, so "E6A0" becomes 59040; a non-hex string throws
                // here.
                int i = Integer.parseInt(config.getSymbolUnicode(), 16);
                symbolDrawableParams.setUnicode(i);
            }
            if (config.getWeight() != -99) {
                symbolDrawableParams.setWeight(config.getWeight());
            }
            if (config.getFontSize() != -99.0F) {
                symbolDrawableParams.setFontSize((int) config.getFontSize());
            }
            int lightColor = config.getLightColor();
            int darkColor = config.getDarkColor();
            int lightAlpha = config.getLightAlpha();
            int darkAlpha = config.getDarkAlpha();
            // Derive both colors from the alpha values when no explicit colors are set
            if (lightColor == -99 && darkColor == -99 && lightAlpha != -99 && darkAlpha != -99) {
                // Both alphas are needed because the colors are only replaced together; alphas 40
                // and 0 give #99000000 and #FFFFFFFF.
                lightColor = Color.parseColor(toHexColorString(lightAlpha, true));
                darkColor = Color.parseColor(toHexColorString(darkAlpha, false));
            }
            // Only one of the two colors is applied, picked by night mode in the current
            // configuration; the shades below follow the same rule.
            if (lightColor != -99 && !LibExtendHelper.isNightMode(context.getResources().getConfiguration())) {
                symbolDrawableParams.setColor(lightColor);
            }
            if (darkColor != -99 && LibExtendHelper.isNightMode(context.getResources().getConfiguration())) {
                symbolDrawableParams.setColor(darkColor);
            }
            if (config.getLightShade() != -99 && !LibExtendHelper.isNightMode(context.getResources().getConfiguration())) {
                symbolDrawableParams.setShade(config.getLightShade());
            }
            if (config.getDarkShade() != -99 && LibExtendHelper.isNightMode(context.getResources().getConfiguration())) {
                symbolDrawableParams.setShade(config.getDarkShade());
            }
            symbolDrawableParams.setLevel(config.getLevel());
            symbolDrawableParams.setEnabled(config.isEnabled());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFontSymbolDrawable ex = "), "SymbolsUtil");
        }
        return symbolDrawableParams;
    }

    public static boolean isSupported() {
        // Returns false without touching the cache unless the style check passes and the factory's
        // symbol version is above 1.
        if (TorviRiaUtils.isDomesticStyle() && SymbolDrawableFactory.getSymbolVersion() > 1) {
            boolean symbolSupported;
            if (SymbolUtils.symbolSupported != null) {
                symbolSupported = SymbolUtils.symbolSupported.booleanValue();
            } else {
                symbolSupported = SymbolDrawableFactory.isSymbolFontAvailable();
                SymbolUtils.symbolSupported = Boolean.valueOf(symbolSupported);
            }
            return symbolSupported;
        }
        return false;
    }

    public static boolean isSymbolExist(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Unlike isSupported, this skips the style and version checks and needs only cached
            // font availability plus the code point in the font; a non-hex string is caught and
            // gives false.
            int i = Integer.parseInt(str, 16);
            boolean symbolSupported;
            if (SymbolUtils.symbolSupported != null) {
                symbolSupported = SymbolUtils.symbolSupported.booleanValue();
            } else {
                symbolSupported = SymbolDrawableFactory.isSymbolFontAvailable();
                SymbolUtils.symbolSupported = Boolean.valueOf(symbolSupported);
            }
            return symbolSupported && SymbolDrawableFactory.hasSymbol(i);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("isSymbolExist error = "), "SymbolsUtil");
            return false;
        }
    }

    /**
     * i is a transparency percentage in 0..100, turned into an alpha byte of round((100 - i) * 255
     * / 100) placed before black when z is true or white when false: 40 gives 153, "99", so
     * "#99000000"; 100 gives 0, padded to "00".
     */
    public static String toHexColorString(int i, boolean z) {
        String str = "";
        if (i >= 0 && i <= 100) {
            try {
                str = Integer.toHexString(Math.round((((float) (100 - i)) * 255.0f) / 100.0f)).toUpperCase();
                if (str.length() < 2) {
                    str = "0" + str;
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("toHexString ex = "), "SymbolsUtil");
                str = "";
            }
        }
        // Out-of-range input leaves the alpha empty, giving six-digit "#000000" or "#FFFFFF",
        // which Color.parseColor reads as opaque.
        if (z) {
            str = "#" + str + "000000";
        } else {
            str = "#" + str + "FFFFFF";
        }
        LogHelper.log("toHexColorString: ", str, "SymbolsUtil");
        return str;
    }
}
