/*
 * Sizes text and views and tints vector icons, switching between the symbol-aware utilities and
 * plain Android behavior by SymbolUtils.isSupported. Colors a DrawableBuilder leaves at -99 are
 * derived from its alpha percentages through SymbolUtils.toHexColorString before getVectorDrawable
 * tints the resource for the current night mode. Drawable failures give an empty ColorDrawable.
 */
package app.symbol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VViewUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

public final class VectorUtils {

    /**
     * Returns defaultSize unchanged when symbols are unsupported; otherwise uses the application
     * context when none is given and passes 5 as the last argument.
     */
    public static int getScaledFontSize(int defaultSize, Context context) {
        if (!SymbolUtils.isSupported()) {
            return defaultSize;
        }
        return (int) (context == null ? VFontSizeLimitUtils.getFontSizeIfNeeded(BaseApplication.getInstance().getApplicationContext(), defaultSize, 5) : VFontSizeLimitUtils.getFontSizeIfNeeded(context, defaultSize, 5));
    }
    
    public static Drawable getVectorDrawable(int i, int lightColor, int darkColor) {
        try {
            Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(i);
            // Only vector drawables are tinted; any other drawable is returned as loaded.
            if (drawable instanceof VectorDrawable) {
                // mutate gives this drawable its own state so the tint does not carry over to
                // other drawables loaded from the same resource.
                drawable = drawable.mutate();
                if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                    drawable.setTint(darkColor);
                } else {
                    drawable.setTint(lightColor);
                }
            }
            return drawable;
        } catch (Exception e) {
            LogUtils.error("VectorUtil", "getVectorDrawable ex = " + e.getMessage());
            return new ColorDrawable();
        }
    }

    public static Drawable getVectorDrawableFromConfig(Context context, DrawableBuilder drawableBuilder) {
        if (context == null) {
            return new ColorDrawable();
        }
        try {
            int lightColor = drawableBuilder.getLightColor();
            int darkColor = drawableBuilder.getDarkColor();
            int lightAlpha = drawableBuilder.getLightAlpha();
            int darkAlpha = drawableBuilder.getDarkAlpha();
            // If the alpha is also outside 0..100, toHexColorString yields "#000000" or "#FFFFFF",
            // so the icon is tinted opaque black in light mode or opaque white in dark mode.
            if (drawableBuilder.getLightColor() == -99) {
                lightColor = Color.parseColor(SymbolUtils.toHexColorString(lightAlpha, true));
            }
            if (darkColor == -99) {
                darkColor = Color.parseColor(SymbolUtils.toHexColorString(darkAlpha, false));
            }
            return VectorUtils.getVectorDrawable(drawableBuilder.getResId(), lightColor, darkColor);
        } catch (Exception e) {
            LogUtils.error("VectorUtil", "getVectorDrawable ex = " + e.getMessage());
            return new ColorDrawable();
        }
    }
    
    public static void setViewSize(View view, int width, int height) {
        VectorUtils.setViewAutoSize(view, width, height, 5);
    }

    /**
     * With symbols supported the work goes to VViewUtils.viewAutoSize with mode; otherwise mode is
     * ignored and width and height go straight into the layout params, created if the view has
     * none, and a null view is skipped.
     */
    public static void setViewAutoSize(View view, int width, int height, int mode) {
        if (SymbolUtils.isSupported()) {
            VViewUtils.viewAutoSize(view, width, height, mode);
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            view.setLayoutParams(layoutParams);
        }
    }
}
