/*
 * Configures a text field's rounded background from public fields that the caller fills in.
 * applyBackground builds a VRoundedCornerDrawable with stroke and fill color lists and wraps it in
 * a RoundedCornerInsetDrawable that hides the sides flagged in cornerMask. It then installs the
 * wrapper on the view and applies padding. updateCornerRadius and applyPadding act only once
 * roundedDrawable exists and hasBackground holds. The radius comes from cornerRadius directly or,
 * with useRomFillet, from a dimension resource chosen by ROM version and system fillet level.
 */
package app.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.edittext.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class RoundedEditTextBackground extends BaseFieldState {

    /**
     * Integer.MIN_VALUE in startPadding or endPadding means use the view's own padding. paddingTop
     * is applied to both top and bottom.
     */
    public int startPadding, endPadding, paddingTop;

    public boolean useSystemPadding;
    public int height, width;
    public int styleType;
    public boolean useRomFillet;
    public int cornerRadius, cornerMask;
    public int strokeWidth;

    @ColorRes public int strokeColorRes;
    @ColorRes public int primaryColorRes;
    @ColorRes public int secondaryColorRes;

    public RoundedCornerInsetDrawable roundedDrawable;

    public RoundedEditTextBackground(Context context) {
        super(context);
    }

    /**
     * A radius of zero or less stays 0 even with useRomFillet. Without useRomFillet, cornerRadius
     * is returned unchanged as pixels.
     */
    private int resolveCornerRadius() {
        int radius = cornerRadius;
        if (radius <= 0) return 0;
        if (!useRomFillet) return radius;

        float romVersion = VRomVersionUtils.getMergedRomVersion(context);
        int resId;
        // On a device that is not an overseas merge ROM, version 14.5 picks the rom15_0 set.
        // Version 14.0 picks the rom13_5 set unless VDeviceUtils.isAarOverSeas() is true.
        if (!VDeviceUtils.isAarOverSeasMergeRom(romVersion) && (VDeviceUtils.isAarOverSeas() || !(romVersion <= 14.0f))) {
            resId = VThemeIconUtils.getSystemFilletRadiusResIdByLevel(R.dimen.torviria_vedittext_fillet_s_value_rom15_0, R.dimen.torviria_vedittext_fillet_m_value_rom15_0, R.dimen.torviria_vedittext_fillet_l_value_rom15_0, R.dimen.torviria_vedittext_fillet_xl_value_rom15_0);
        } else {
            resId = VThemeIconUtils.getSystemFilletRadiusResIdByLevel(R.dimen.torviria_vedittext_corner_radius_leve0_rom13_5, R.dimen.torviria_vedittext_corner_radius_leve1_rom13_5, R.dimen.torviria_vedittext_corner_radius_leve2_rom13_5, R.dimen.torviria_vedittext_corner_radius_leve3_rom13_5);
        }
        return VResUtils.getDimensionPixelSize(context, resId);
    }

    @Override
    public boolean hasBackground() {
        // Only the one default background resource counts, not every resource other than -1.
        return !disabled && backgroundRes == R.drawable.torviria_vedittext_default_background_rom13_5;
    }

    public void updateCornerRadius(View targetView) {
        if (targetView == null || !useRomFillet || !hasBackground()) return;

        RoundedCornerInsetDrawable drawable = hasBackground() ? roundedDrawable : null;
        if (drawable == null || !(drawable.getDrawable() instanceof VRoundedCornerDrawable) || cornerRadius <= 0) return;

        float radius = resolveCornerRadius();
        if (useRomFillet && hasBackground()) {
            RoundedCornerInsetDrawable insetDrawable = hasBackground() ? roundedDrawable : null;
            if (insetDrawable != null) {
                Drawable innerDrawable = insetDrawable.getDrawable();
                if (innerDrawable instanceof VRoundedCornerDrawable) {
                    VRoundedCornerDrawable cornerDrawable = (VRoundedCornerDrawable) innerDrawable;
                    // mutate() is called before each radius change so the change applies to this
                    // drawable instance. The same radius then goes to the inner shape, the clip
                    // and the view.
                    cornerDrawable.mutate();
                    cornerDrawable.setCornerRadius(radius);
                    insetDrawable.mutate();
                    insetDrawable.setCornerRadius(radius);
                    VViewUtils.setViewRadius(targetView, radius);
                }
            }
        }
    }

    /**
     * Its result is used as the fill color through setColor. With styleType 2 and a nonzero
     * primary color, the primary is replaced by a red solid resource chosen by ROM version. A zero
     * secondary gives ColorStateFactory's faded list. A nonzero secondary takes the second slot
     * instead.
     */
    public ColorStateList createStrokeColors() {
        int primaryColor = VResUtils.getColor(context, primaryColorRes);
        int secondaryColor = VResUtils.getColor(context, secondaryColorRes);

        if (primaryColor != 0 && styleType == 2) {
            float romVer = VRomVersionUtils.getMergedRomVersion(context);
            int color1 = VDeviceUtils.isAarOverSeasMergeRom(romVer) ? VResUtils.getColor(context, R.color.torviria_vedittext_bg_solid_red_rom13_5) : VResUtils.getColor(context, VRomVersionUtils.isRomLessThanOS5_0(romVer) ? R.color.torviria_vedittext_bg_solid_red_rom13_5 : R.color.torviria_vedittext_bg_solid_red_rom15_0);
            return ColorStateFactory.createColorStateList(color1);
        }

        if (secondaryColor == 0) return ColorStateFactory.createColorStateList(primaryColor);
        return VViewUtils.generateStateListColors(primaryColor, secondaryColor, primaryColor, primaryColor, primaryColor);
    }

    public synchronized void applyBackground(final View targetView) {
        if (!hasBackground()) return;

        // The radius is resolved once and used for both the inner shape and the clip.
        int radius = resolveCornerRadius();
        VRoundedCornerDrawable insideDrawable = new VRoundedCornerDrawable();
        insideDrawable.setCornerRadius(radius);
        insideDrawable.setSize(width, height);

        // The condition is true only when the stroke resource is not the red line color and
        // resolves to a nonzero color. In that case styleType 2 forces the red line color and
        // other styles use the ROM-aware list. Otherwise a plain list from strokeColorRes is
        // built.
        boolean differentColors = strokeColorRes != R.color.torviria_vedittext_line_color_red_rom13_5 && VResUtils.getColor(context, strokeColorRes) != 0 ? hasBackground() : false;
        ColorStateList strokeColor = differentColors ? (styleType == 2 ? ColorStateFactory.createColorStateList(VResUtils.getColor(context, R.color.torviria_vedittext_line_color_red_rom13_5)) : RomColorStateFactory.createRomColorStateList(VRomVersionUtils.getMergedRomVersion(context), VResUtils.getColor(context, strokeColorRes))) : ColorStateFactory.createColorStateList(VResUtils.getColor(context, strokeColorRes));

        insideDrawable.setStroke(strokeWidth, strokeColor);
        insideDrawable.setColor(createStrokeColors());

        roundedDrawable = new RoundedCornerInsetDrawable(insideDrawable);
        // Before setBackground attaches the view as callback, the updateBounds calls in these
        // setters return without effect.
        roundedDrawable.reset();

        // Bits 8, 4, 2 and 1 hide the left, top, right and bottom stroke
        int mask = cornerMask;
        // For example, cornerMask 10 (8 or 2) hides the left and right strokes, which draw()
        // handles with CENTER_HORIZONTAL.
        roundedDrawable.setHiddenSides((mask & 8) != 0, (mask & 4) != 0, (mask & 2) != 0, (mask & 1) != 0);
        roundedDrawable.setCornerRadius(radius);
        roundedDrawable.setStrokeWidth(strokeWidth);

        targetView.setBackground(roundedDrawable);

        // Clearing disabled keeps the hasBackground check in applyPadding passing.
        BaseFieldState.enableAll(this);
        applyPadding(targetView);
        BaseFieldState.enableAll(this);
    }

    public final void applyPadding(final View targetView) {
        if (roundedDrawable == null || !hasBackground()) return;

        int[] dimensions = new int[]{0, 0};
        // Horizontal padding is used only with useSystemPadding. Otherwise the rectangle is (0,
        // paddingTop, 0, paddingTop).
        if (roundedDrawable != null && hasBackground() && useSystemPadding) {
            dimensions[0] = startPadding == Integer.MIN_VALUE ? targetView.getPaddingStart() : startPadding;
            dimensions[1] = endPadding == Integer.MIN_VALUE ? targetView.getPaddingEnd() : endPadding;
        }
        // Start and end go into left and right regardless of layout direction. The drawable's
        // bounds then shrink by this rectangle.
        roundedDrawable.setPadding(new Rect(dimensions[0], paddingTop, dimensions[1], paddingTop));
    }
}
