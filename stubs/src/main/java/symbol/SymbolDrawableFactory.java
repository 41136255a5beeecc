package symbol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the phone's symbol-font drawable engine (part of the system image; no registry
 * serves it). This machine has no symbol font, so the engine reports version 0 and no symbols,
 * and every drawable it hands out is the caller's fallback (its drawable, else its icon
 * resource), tinted with the colour the caller gave. Callers then take their non-symbol paths.
 */
public final class SymbolDrawableFactory {

    private static final SymbolDrawableFactory INSTANCE = new SymbolDrawableFactory();

    private SymbolDrawableFactory() {
    }

    public static SymbolDrawableFactory getInstance() {
        return INSTANCE;
    }

    /** Version of the installed symbol font: 0, none is installed. */
    public static int getSymbolVersion() {
        return 0;
    }

    public static int getVersion() {
        return getSymbolVersion();
    }

    public static boolean isSymbolFontAvailable() {
        return getSymbolVersion() > 0;
    }

    public static boolean isAvailable() {
        return isSymbolFontAvailable();
    }

    /** Whether the font holds the glyph with this code; without a font it holds none. */
    public static boolean hasSymbol(int code) {
        return isSymbolFontAvailable();
    }

    /** Whether the drawable was drawn from the symbol font; fallbacks are plain drawables. */
    public static boolean isSymbol(Drawable drawable) {
        return false;
    }

    /** Measured glyph size for a size and weight; null without a font, so callers keep theirs. */
    public static SizeF getSymbolSize(float size, int weight) {
        return null;
    }

    /** Number of symbol drawables the engine keeps alive. */
    public static int getCount() {
        return 0;
    }

    /** The drawable for the parameters: the fallback drawable or icon, tinted with their colour. */
    public Object createDrawable(Context context, SymbolDrawableParams params, boolean mutate, boolean tint) {
        Drawable drawable = params.drawable;
        if (drawable == null && params.iconRes != 0 && context != null) {
            drawable = context.getDrawable(params.iconRes);
        }
        if (drawable == null) {
            return null;
        }
        if (mutate) {
            drawable = drawable.mutate();
        }
        if (tint && params.applyColor && params.hasColor) {
            drawable.setTint(params.color);
        }
        if (params.autoMirrored) {
            drawable.setAutoMirrored(true);
        }
        return drawable;
    }

    /** Sets the created drawable on the view (image of an ImageView, else background). */
    public Object applySymbol(View view, SymbolDrawableParams params) {
        Object drawable = createDrawable(view.getContext(), params, true, true);
        if (drawable instanceof Drawable) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable((Drawable) drawable);
            } else {
                view.setBackground((Drawable) drawable);
            }
        }
        return drawable;
    }

    public Object create(View view, SymbolDrawableParams params) {
        return applySymbol(view, params);
    }

    public void setSymbolDrawable(View view, SymbolDrawableParams params) {
        applySymbol(view, params);
    }

    /** Whether applySymbol gave a symbol glyph; a fallback drawable is not one. */
    public boolean isSymbolApplied(Object handle) {
        return handle instanceof Drawable && isSymbol((Drawable) handle);
    }

    public boolean isValid(Object handle) {
        return handle instanceof Drawable;
    }

    /** Tints the drawable of a handle; the layer index is the glyph layer and is ignored here. */
    public void setSymbolColor(int layer, int color, Object handle) {
        if (handle instanceof Drawable) {
            ((Drawable) handle).setTint(color);
        }
    }

    public void applyColor(int layer, int color, Drawable drawable) {
        setSymbolColor(layer, color, drawable);
    }

    public void setColorFilter(int layer, int color, Object handle) {
        if (handle instanceof Drawable) {
            ((Drawable) handle).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setSymbolTintList(Drawable drawable, int layer, ColorStateList tint) {
        if (drawable != null) {
            drawable.setTintList(tint);
        }
    }

    /** A palette recolours glyph layers; a fallback drawable has none, so it stays as it is. */
    public void setPalette(Drawable drawable, String palette) {
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    /** Glyph weight applies to font glyphs only; a fallback drawable is just redrawn. */
    public void setDrawableWeight(int weight, Drawable drawable) {
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    /**
     * What to draw: the glyph (code, type, size, weight, style, colour) and the fallback drawable
     * or icon resource used when the glyph can't be drawn.
     */
    public static final class SymbolDrawableParams {
        int code;
        Object symbolType;
        Object colorType;
        int size;
        int weight;
        int style;
        int level;
        int shade;
        int strokeWidth;
        int fontSize;
        int fontLimit;
        int color;
        boolean hasColor;
        boolean autoMirrored;
        boolean applyColor = true;
        boolean applySymbol = true;
        boolean colorAdapt;
        boolean sizeAdapt;
        boolean fixedSize;
        boolean enabled = true;
        boolean antiAlias;
        boolean clickable;
        Drawable drawable;
        int iconRes;

        public void setSymbolId(int code) {
            this.code = code;
        }

        public void setSymbolCode(int code) {
            this.code = code;
        }

        public void setIconCode(int code) {
            this.code = code;
        }

        public void setUnicode(int code) {
            this.code = code;
        }

        public void setSymbolType(Object symbolType) {
            this.symbolType = symbolType;
        }

        public void setColorType(Object colorType) {
            this.colorType = colorType;
        }

        public void setColor(int color) {
            this.color = color;
            this.hasColor = true;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setIconSize(int size) {
            this.size = size;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setShade(int shade) {
            this.shade = shade;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        /** Whether the symbol sits on a clickable view (its pressed states). */
        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontLimit(int fontLimit) {
            this.fontLimit = fontLimit;
        }

        public void setAutoMirror(boolean autoMirrored) {
            this.autoMirrored = autoMirrored;
        }

        public void setAutoMirrored(boolean autoMirrored) {
            this.autoMirrored = autoMirrored;
        }

        public void setApplyColor(boolean applyColor) {
            this.applyColor = applyColor;
        }

        public void setTintEnabled(boolean applyColor) {
            this.applyColor = applyColor;
        }

        public void setApplySymbol(boolean applySymbol) {
            this.applySymbol = applySymbol;
        }

        public void setColorAdapt(boolean colorAdapt) {
            this.colorAdapt = colorAdapt;
        }

        public void setSizeAdapt(boolean sizeAdapt) {
            this.sizeAdapt = sizeAdapt;
        }

        public void setFixedDrawableSize(boolean fixedSize) {
            this.fixedSize = fixedSize;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setAntiAlias(boolean antiAlias) {
            this.antiAlias = antiAlias;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void setFallbackDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void setBaseDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setIconResId(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setFallbackRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setDefaultResId(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
