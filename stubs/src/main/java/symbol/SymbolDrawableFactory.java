package symbol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the phone system's symbol-font drawable factory (the package ships with the
 * phone's ROM; no registry serves it). Symbol drawables are glyphs of the system symbol font,
 * which a host other than the phone does not have: the font is reported unavailable (version 0,
 * no glyphs), so callers take their fallback paths, and every create or apply call resolves the
 * fallback the params name (a drawable, else a drawable resource) and sets it on the view. Color
 * calls tint that drawable.
 */
public class SymbolDrawableFactory {

    /** What a symbol drawable is to show and how; the code setters all set the glyph code. */
    public static class SymbolDrawableParams {
        int unicode;
        int weight;
        float size;
        int color;
        boolean colorSet;
        Object colorType;
        Object symbolType;
        int style;
        int shade;
        int level;
        int fontLimit;
        int strokeWidth;
        boolean enabled = true;
        boolean tintEnabled;
        boolean applyColor;
        boolean applySymbol;
        boolean clickable;
        boolean autoMirrored;
        boolean colorAdapt;
        boolean sizeAdapt;
        boolean fixedDrawableSize;
        boolean antiAlias;
        int fallbackRes;
        Drawable fallbackDrawable;

        public void setUnicode(int code) { unicode = code; }
        public void setSymbolUnicode(int code) { unicode = code; }
        public void setSymbolId(int code) { unicode = code; }
        public void setSymbolCode(int code) { unicode = code; }
        public void setIconCode(int code) { unicode = code; }
        public int getUnicode() { return unicode; }

        public void setWeight(int value) { weight = value; }
        public void setSize(float value) { size = value; }
        public void setIconSize(float value) { size = value; }
        public void setFontSize(int value) { size = value; }
        public void setColor(int value) { color = value; colorSet = true; }
        public void setColorType(Object type) { colorType = type; }
        public void setSymbolType(Object type) { symbolType = type; }
        public void setStyle(int value) { style = value; }
        public void setShade(int value) { shade = value; }
        public void setLevel(int value) { level = value; }
        public void setFontLimit(int value) { fontLimit = value; }
        public void setStrokeWidth(int value) { strokeWidth = value; }
        public void setEnabled(boolean value) { enabled = value; }
        public void setTintEnabled(boolean value) { tintEnabled = value; }
        public void setApplyColor(boolean value) { applyColor = value; }
        public void setApplySymbol(boolean value) { applySymbol = value; }
        public void setClickable(boolean value) { clickable = value; }
        public void setAutoMirror(boolean value) { autoMirrored = value; }
        public void setAutoMirrored(boolean value) { autoMirrored = value; }
        public void setColorAdapt(boolean value) { colorAdapt = value; }
        public void setSizeAdapt(boolean value) { sizeAdapt = value; }
        public void setFixedDrawableSize(boolean value) { fixedDrawableSize = value; }
        public void setAntiAlias(boolean value) { antiAlias = value; }

        /** The fallback, as a drawable resource. */
        public void setDefaultResId(int resId) { fallbackRes = resId; }
        public void setIconRes(int resId) { fallbackRes = resId; }
        public void setIconResId(int resId) { fallbackRes = resId; }
        public void setFallbackRes(int resId) { fallbackRes = resId; }

        /** The fallback, as a drawable; it wins over a resource. */
        public void setFallbackDrawable(Drawable drawable) { fallbackDrawable = drawable; }
        public void setDrawable(Drawable drawable) { fallbackDrawable = drawable; }
        public void setBaseDrawable(Drawable drawable) { fallbackDrawable = drawable; }
    }

    private static final SymbolDrawableFactory INSTANCE = new SymbolDrawableFactory();

    public static SymbolDrawableFactory getInstance() {
        return INSTANCE;
    }

    /** Version of the system symbol font: 0, none is installed here. */
    public static int getSymbolVersion() {
        return 0;
    }

    public static int getVersion() {
        return getSymbolVersion();
    }

    public static int getCount() {
        return getSymbolVersion();
    }

    public static boolean isSymbolFontAvailable() {
        return getSymbolVersion() > 0;
    }

    public static boolean isAvailable() {
        return isSymbolFontAvailable();
    }

    /** Whether the font holds the glyph; never, without the font. */
    public static boolean hasSymbol(int code) {
        return isSymbolFontAvailable() && code > 0;
    }

    /** Whether the drawable is a glyph drawable of this factory; fallbacks are not. */
    public static boolean isSymbol(Drawable drawable) {
        return false;
    }

    /** A glyph's box at the given size: square. */
    public static SizeF getSymbolSize(int size, int weight) {
        return new SizeF(size, size);
    }

    /** The drawable that stands for the params' glyph: its fallback, tinted with its color. */
    public Object createDrawable(Context context, SymbolDrawableParams params, boolean fastDraw, boolean autoRefresh) {
        Drawable drawable = params.fallbackDrawable;
        if (drawable == null && params.fallbackRes != 0 && context != null) {
            drawable = context.getDrawable(params.fallbackRes);
        }
        if (drawable != null) {
            drawable.setAutoMirrored(params.autoMirrored);
            if (params.colorSet && (params.applyColor || params.tintEnabled)) {
                drawable = drawable.mutate();
                drawable.setTint(params.color);
            }
        }
        return drawable;
    }

    /** Creates the params' drawable and shows it on the view. */
    public Object applySymbol(View view, SymbolDrawableParams params) {
        Object drawable = createDrawable(view.getContext(), params, false, true);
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

    /** Whether the object is a glyph drawable that was applied; fallbacks are not. */
    public boolean isSymbolApplied(Object drawable) {
        return drawable instanceof Drawable && isSymbol((Drawable) drawable);
    }

    public boolean isValid(Object drawable) {
        return isSymbolApplied(drawable);
    }

    /** Tints the drawable with the color; state is the view state the color is for (0: all). */
    public void applyColor(int state, int color, Object drawable) {
        if (drawable instanceof Drawable) {
            ((Drawable) drawable).mutate().setTint(color);
        }
    }

    public void setColorFilter(int state, int color, Object drawable) {
        applyColor(state, color, drawable);
    }

    public void setSymbolColor(int state, int color, Object drawable) {
        applyColor(state, color, drawable);
    }

    public void setSymbolTintList(Drawable drawable, int state, ColorStateList tint) {
        if (drawable != null) {
            drawable.mutate().setTintList(tint);
        }
    }

    /** A palette and a weight apply to glyph drawables only; false when the drawable is none. */
    public boolean setPalette(Drawable drawable, String palette) {
        return isSymbol(drawable);
    }

    public boolean setDrawableWeight(int weight, Object drawable) {
        return isSymbolApplied(drawable);
    }
}
