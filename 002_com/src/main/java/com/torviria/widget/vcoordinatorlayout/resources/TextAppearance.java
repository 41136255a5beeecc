/*
 * Reads a text appearance style into fields for size, colours, font family, style and shadow, then
 * turns them into a Typeface. getTypeface resolves one synchronously from the family name or the
 * typeface index. requestFont first tries to load a font resource, then hands the result to a
 * PendingFontApplier, either at once or through TextAppearanceFontCallback, which writes typeface
 * and typefaceResolved back into this object.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.vcoordinatorlayout.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class TextAppearance {
    private final int fontFamilyResId;

    public final String fontFamily;

    public final int textStyle;

    public final int typefaceIndex;

    private ColorStateList textColor;

    private float textSize;

    public final ColorStateList shadowColor;

    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    private Context context;
    /**
     * Package-private so TextAppearanceFontCallback can store the asynchronously loaded font and
     * mark it resolved.
     */
    boolean typefaceResolved = false;
    Typeface typeface;

    public TextAppearance(@NonNull Context context, @StyleRes int id) {
        this.context = context;
        TypedArray a =
                context.obtainStyledAttributes(id, R.styleable.VTextAppearance);
        // getDimension returns the size already converted to pixels, or 0 when the style sets
        // none.
        textSize = a.getDimension(R.styleable.VTextAppearance_android_textSize, 0.0F);
        textColor = VResUtils.getColorStateList(context, a.getResourceId(R.styleable.VTextAppearance_android_textColor, 0));
        VResUtils.getColorStateList(context, a.getResourceId(R.styleable.VTextAppearance_android_textColorHint, 0));
        VResUtils.getColorStateList(context, a.getResourceId(R.styleable.VTextAppearance_android_textColorLink, 0));
        textStyle = a.getInt(R.styleable.VTextAppearance_android_textStyle, 0);
        // Defaults to 1, so a style with neither typeface nor fontFamily resolves to sans serif.
        typefaceIndex = a.getInt(R.styleable.VTextAppearance_android_typeface, 1);
        fontFamilyResId = a.getResourceId(R.styleable.VTextAppearance_android_fontFamily, 0);
        fontFamily = a.getString(R.styleable.VTextAppearance_android_fontFamily);
        boolean textAllCaps = a.getBoolean(R.styleable.VTextAppearance_textAllCaps, false);
        // A style without its own shadow colour reuses the text colour.
        if (a.hasValue(R.styleable.VTextAppearance_android_shadowColor)) {
            shadowColor = VResUtils.getColorStateList(context, a.getResourceId(R.styleable.VTextAppearance_android_shadowColor, 0));
        } else {
            shadowColor = textColor;
        }
        shadowDx = a.getFloat(R.styleable.VTextAppearance_android_shadowDx, 0.0F);
        shadowDy = a.getFloat(R.styleable.VTextAppearance_android_shadowDy, 0.0F);
        shadowRadius = a.getFloat(R.styleable.VTextAppearance_android_shadowRadius, 0.0F);
        a.recycle();
    }

    public final Typeface getTypeface() {
        resolveTypeface();
        return typeface;
    }

    public final void requestFont(@NonNull PendingFontApplier applier) {
        // The synchronous load is skipped while typefaceResolved is true and whenever the context
        // is restricted.
        if (VResUtils.isAvailableResId(fontFamilyResId)) {
            if (typefaceResolved) {
                typeface = this.typeface;
            } else {
                if (!context.isRestricted()) {
                    try {
                        typeface = ResourcesCompat.getFont(context, fontFamilyResId);
                        if (typeface != null)
                            typeface = Typeface.create(typeface, textStyle);
                    } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                    } catch (Exception e) {
                        // Missing or unsupported font resources are ignored silently above; any
                        // other failure is logged, and the fallback below still supplies a
                        // typeface.
                        VLogUtils.e("TextAppearance", "Error loading font " + fontFamily, e);
                    }
                }
                resolveTypeface();
                typefaceResolved = true;
                typeface = this.typeface;
            }
        }
        if (typeface == null)
            resolveTypeface();

        // Only a zero resource id counts as resolved here, so the typeface is handed over at once;
        // any other id is requested again through the callback, even after a successful
        // synchronous load.
        typefaceResolved = (fontFamilyResId == 0);
        if (typefaceResolved) {
            applier.applyTypeface(typeface);
            return;
        }
        try {
            ResourcesCompat.getFont(
                    context, fontFamilyResId, new TextAppearanceFontCallback(this, applier), null);
        } catch (Resources.NotFoundException e) {
            // When the resource cannot be found, the applier falls back to the typeface it was
            // created with, not the one resolved here.
            typefaceResolved = true;
            applier.applyStoredTypeface();
        } catch (Exception e) {
            VLogUtils.d("TextAppearance", "Error loading font " + fontFamily);
            typefaceResolved = true;
            applier.applyStoredTypeface();
        }
    }

    /**
     * Fills typeface only while it is still null, first from the fontFamily name, then from
     * typefaceIndex, where 2 is serif, 3 monospace and any unknown value the default face;
     * textStyle is applied in both paths.
     */
    private void resolveTypeface() {
        if (typeface == null) {
            if (fontFamily != null)
                typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            switch (typefaceIndex) {
                case 1 -> typeface = Typeface.SANS_SERIF;
                case 2 -> typeface = Typeface.SERIF;
                case 3 -> typeface = Typeface.MONOSPACE;
                default -> typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public final ColorStateList getTextColor() {
        return textColor;
    }

    public final float getTextSize() {
        return textSize;
    }
}
