/*
 * Resolves how a VEditText looks from its XML attributes and keeps the chosen resource ids in one
 * state object per aspect: background, text colour, hint colour, highlight, cursor and keyboard
 * focus view. loadAttributes reads the VEditText styleable once. It swaps library default ids for
 * ones that match the ROM version, device type and global theme, applies text colour, hint colour
 * and text size straight to the view, and fills the background state. Later calls from the view
 * reuse those states: they hand the background state to the view, reapply stored colours, flip
 * disabled flags, or recolour the inner rounded drawable in place.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPathInterpolatorCompat;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import app.edittext.BaseFieldState;
import app.edittext.ColorStateFactory;
import app.edittext.RoundedCornerInsetDrawable;
import app.edittext.RoundedEditTextBackground;

/**
 * Holds six state objects, all built once in the constructor and filled by loadAttributes; the
 * view field is the only place results are written to.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
final class EditTextBackgroundHelper {

    static {
        VPathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);
    }

    private final Context context;

    private final RoundedEditTextBackground backgroundState;
    private final BaseFieldState cursorState;
    private final BaseFieldState hintColorState;
    private final BaseFieldState highlightState;

    private final BaseFieldState keyBoardFocusState;
    private final BaseFieldState textColorState;

    private final VEditText view;

    /**
     * Starts the background in a neutral state: style 0, width and height -1, no hidden corners,
     * and transparent stroke and fill colours. Because the transparent colour resolves to 0,
     * hasSolidColor and hasStrokeColor both return false until loadAttributes stores real colour
     * ids.
     */
    EditTextBackgroundHelper(VEditText view) {
        this.view = view;
        this.context = this.view.getContext();
        RoundedEditTextBackground backgroundDrawable =
                new RoundedEditTextBackground(this.view.getContext());
        // The fillet setting is read once here, when the helper is built, and is not refreshed
        // later by this class.
        backgroundDrawable.useRomFillet = VThemeIconUtils.getFollowSystemFillet();
        backgroundDrawable.styleType = 0;
        backgroundDrawable.width = -1;
        backgroundDrawable.height = -1;
        backgroundDrawable.cornerMask = 0;
        backgroundDrawable.strokeColorRes = android.R.color.transparent;
        backgroundDrawable.primaryColorRes = android.R.color.transparent;
        backgroundDrawable.secondaryColorRes = android.R.color.transparent;
        // Integer.MIN_VALUE marks the values as not set: the view keeps its own start/end padding
        backgroundDrawable.startPadding = Integer.MIN_VALUE;
        backgroundDrawable.endPadding = Integer.MIN_VALUE;
        backgroundDrawable.useSystemPadding = false;
        this.backgroundState = backgroundDrawable;
        this.textColorState = new BaseFieldState(this.view.getContext());
        this.hintColorState = new BaseFieldState(this.view.getContext());
        this.highlightState = new BaseFieldState(this.view.getContext());
        this.cursorState = new BaseFieldState(this.view.getContext());
        this.keyBoardFocusState = new BaseFieldState(this.view.getContext());
    }

    public final void applyBackground() {
        backgroundState.updateCornerRadius(view);
    }

    /**
     * Returns View.NO_ID when the state is disabled, otherwise the stored id. loadAttributes
     * stores -1 when the attribute is missing, and View.NO_ID is also -1, so a missing attribute
     * and a disabled state give the same result. No method in this class sets this state's
     * disabled flag.
     */
    final int getKeyBoardFocusViewResId() {
        return keyBoardFocusState.disabled ? View.NO_ID : keyBoardFocusState.backgroundRes;
    }

    /**
     * The warning type is read from vedittext_warningType only when a background attribute was
     * given; without one it stays 0 from the constructor.
     */
    public final int getWarningType() {
        return backgroundState.styleType;
    }

    /**
     * A resolved fill colour of 0 (fully transparent) counts as no solid colour even when a
     * background is present; any other colour defers to hasBackground.
     */
    public final boolean hasSolidColor() {
        final RoundedEditTextBackground backgroundState = this.backgroundState;
        return VResUtils.getColor(backgroundState.context, backgroundState.primaryColorRes) == 0
                ? false : backgroundState.hasBackground();
    }

    /**
     * The red bottom-line colour id is treated as no stroke colour, and so is any id that resolves
     * to 0; only other ids fall through to hasBackground.
     */
    public final boolean hasStrokeColor() {
        final RoundedEditTextBackground backgroundState = this.backgroundState;
        int strokeColorRes = backgroundState.strokeColorRes;
        return strokeColorRes != R.color.torviria_vedittext_line_color_red_rom13_5
                && VResUtils.getColor(backgroundState.context, strokeColorRes) != 0
                ? backgroundState.hasBackground() : false;
    }

    public final void updateBackground() {
        backgroundState.applyBackground(view);
    }

    /**
     * Must run before the apply, has and set methods give meaningful results, because it fills
     * every state's resource id. Text and hint colour ids are resolved first and pushed to the
     * view, then the text size, then the background fields, and the TypedArray is recycled only
     * after the last read.
     */
    final void loadAttributes(ContextBridge contextBridge, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The styleable is read through a context that ResMapManager picks by ROM version, so the
        // same attribute can map to different resources.
        TypedArray a = ResMapManager.obtainTypedArray(ResMapManager.byRomVer(contextBridge), attrs, R.styleable.VEditText, defStyleAttr, defStyleRes);
        keyBoardFocusState.backgroundRes =
                a.getResourceId(R.styleable.VEditText_veditKeyBoardFocusViewResId, -1);
        textColorState.backgroundRes =
                getTextColor(contextBridge, a, view.getRomVersion(), view.isGlobalThemeApplied());
        hintColorState.backgroundRes = getHintColor(a, view.getRomVersion(), view.isGlobalThemeApplied());
        highlightState.backgroundRes =
                a.getResourceId(R.styleable.VEditText_android_textColorHighlight, -1);
        cursorState.backgroundRes =
                a.getResourceId(R.styleable.VEditText_android_textCursorDrawable, -1);
        int textColorId = textColorState.backgroundRes;
        // The colour is resolved right away and wrapped through ColorStateFactory; if the id is
        // not an available resource id, for example -1 when android:textColor is absent, null is
        // passed instead.
        VViewUtils.setTextColor(view,
                !VResUtils.isAvailableResId(textColorId) ? null : ColorStateFactory.createColorStateList(VResUtils.getColor(context, textColorId)));
        int hintColorId = hintColorState.backgroundRes;
        view.setHintTextColor(!VResUtils.isAvailableResId(hintColorId) ? null : ColorStateFactory.createColorStateList(VResUtils.getColor(context, hintColorId)));
        // Defaults to true, so a field is treated as linear input unless the XML says otherwise;
        // this changes the pad min-height rule below.
        boolean isLinearInput = a.getBoolean(R.styleable.VEditText_isLinearInput, true);
        // True on every ROM except the overseas merge ROM. Only then are the library's default
        // text size and stroke width ids swapped for newer ones.
        boolean disableTry = !VDeviceUtils.isAarOverSeasMergeRom(view.getRomVersion());
        int textSizeResId = a.getResourceId(R.styleable.VEditText_android_textSize, R.dimen.torviria_vedittext_text_size_rom13_5);
        // Only the library default size is replaced. With the default id, a pad gets the rom16_0
        // pad size, a phone on OS 5.0 or later gets the rom15_0 size, and an older phone keeps
        // rom13_5. A custom size id, or any id on the overseas merge ROM, is kept unchanged.
        if (disableTry && textSizeResId == R.dimen.torviria_vedittext_text_size_rom13_5) {
            if (VDeviceUtils.isPad()) {
                textSizeResId = R.dimen.torviria_vedittext_pad_linear_input_text_size_rom16_0;
            } else if (!VRomVersionUtils.isRomLessThanOS5_0(view.getRomVersion())) {
                textSizeResId = R.dimen.torviria_vedittext_text_size_rom15_0;
            }
        }
        if (VResUtils.isAvailableResId(textSizeResId)) {
            VViewUtils.setTextSize(view, textSizeResId);
        }
        if (VDeviceUtils.isPad()) {
            int maxLines = view.getMaxLines();
            boolean isStructuredGrouping = a.getBoolean(R.styleable.VEditText_isStructuredGrouping, false);
            if ((!isLinearInput || maxLines != 1 || isStructuredGrouping) && (isLinearInput || maxLines <= 1)) {
                contextBridge.getResources().getInteger(R.integer.torviria_vedittext_pad_text_fontweight_400_rom16_0);
            } else {
                contextBridge.getResources().getInteger(R.integer.torviria_vedittext_pad_text_fontweight_500_rom16_0);
            }
            // On a pad, a single-line linear input gets the pad single-line min height; multi-line
            // or non-linear fields keep whatever min height they already have.
            if (isLinearInput && maxLines == 1) {
                int minHeightSingleLine = contextBridge.getResources().
                        getDimensionPixelSize(R.dimen.torviria_vedittext_pad_single_line_min_height_rom16_0);
                view.setMinHeight(minHeightSingleLine);
            }
        }
        // 设置字体粗细
        VTextWeightUtils.setTextWeightCustom(view, a.getInteger(R.styleable.VEditText_android_textFontWeight,
                0));
        // Defaults to -1 when android:background is absent. The whole block below is gated on
        // hasBackground, so without a background the style, padding, radius, height, stroke and
        // colour fields keep their constructor values.
        int backgroundResId = a.getResourceId(R.styleable.VEditText_android_background, -1);
        RoundedEditTextBackground backgroundDrawable = backgroundState;
        backgroundDrawable.backgroundRes = backgroundResId;

        if (backgroundDrawable.hasBackground()) {
            backgroundDrawable.styleType = a.getInt(R.styleable.VEditText_vedittext_warningType, 0);
            // Both flags default to off: content padding is not used unless requested, and a
            // corner mask of 0 hides no stroke edges.
            backgroundDrawable.useSystemPadding = a.getBoolean(R.styleable.VEditText_vbackgroundIsFitContentPadding, false);
            backgroundDrawable.cornerMask = a.getInt(R.styleable.VEditText_vbackgroundStrokeBoundHide, 0);
            backgroundDrawable.paddingTop = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundPaddingTop, 0);
            // the bottom padding is resolved but not stored
            int paddingBottom = a.getResourceId(R.styleable.VEditText_vbackgroundPaddingBottom, 0);
            a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundPaddingBottom, 0);
            if (VResUtils.isAvailableResId(paddingBottom)) {
                if (paddingBottom != R.dimen.torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5) {
                    VResUtils.getDimensionPixelSize(contextBridge, paddingBottom);
                } else if (VDeviceUtils.isAarOverSeasMergeRom(view.getRomVersion())) {
                    VResUtils.getDimensionPixelSize(contextBridge, paddingBottom);
                } else {
                    if (VDeviceUtils.isPad()) {
                        if (VRomVersionUtils.isRomLessThanOS5_0(view.getRomVersion())) {
                            paddingBottom = R.dimen.torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5;
                        } else {
                            paddingBottom = R.dimen.torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0;
                        }
                    } else {
                        if (VRomVersionUtils.isRomLessThanOS5_0(view.getRomVersion())) {
                            paddingBottom = R.dimen.torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5;
                        }
                    }
                    VResUtils.getDimensionPixelSize(contextBridge, paddingBottom);
                }
            }
            // A height of -1 matches the constructor's unset value, so an absent attribute leaves
            // the height undetermined.
            backgroundDrawable.cornerRadius = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundCornersRadius, 0);
            backgroundDrawable.height = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundSizeHeight, -1);
            // The stroke is read twice, once as a resource id and once as pixels. If the XML gives
            // a literal dimension, getResourceId returns the default 0, so no swap happens and the
            // literal pixel size is kept. Only a referenced dimension can be swapped and
            // re-resolved.
            int strokeResId = a.getResourceId(R.styleable.VEditText_vbackgroundStrokeWidth, 0);
            int strokeWidth = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundStrokeWidth, 0);
            if (VResUtils.isAvailableResId(strokeResId)) {
                if (disableTry) {
                    // The round stroke height moves to its rom15_0 value only in domestic style
                    // 15; otherwise the rom13_5 id stays.
                    if (strokeResId == R.dimen.torviria_vedittext_bg_stroke_round_height_rom13_5) {
                        strokeResId = VRomVersionUtils.isDomesticStyle15(contextBridge) ?
                                R.dimen.torviria_vedittext_bg_stroke_round_height_rom15_0 : strokeResId;
                    }
                    // For the bottom-line stroke, a pad picks the tablet rom13_5 or rom15_0 height
                    // by ROM version. A phone switches to the rom15_0 height only on OS 5.0 or
                    // later and otherwise keeps the rom13_5 id.
                    if (strokeResId == R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom13_5) {
                        if (VDeviceUtils.isPad()) {
                            if (VRomVersionUtils.isRomLessThanOS5_0(view.getRomVersion())) {
                                strokeResId = R.dimen.torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5;
                            } else {
                                strokeResId = R.dimen.torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0;
                            }
                        } else {
                            if (!VRomVersionUtils.isRomLessThanOS5_0(view.getRomVersion())) {
                                strokeResId = R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom15_0;
                            }
                        }
                    }
                }
                strokeWidth = VResUtils.getDimensionPixelSize(contextBridge, strokeResId);
            }
            backgroundDrawable.strokeWidth = strokeWidth;
            // Colour ids are stored, not colour values. They are resolved later, for example in
            // hasSolidColor and hasStrokeColor, against the state's own context.
            int c = getStrokeColor(contextBridge, a, view.getRomVersion(), view.isGlobalThemeApplied());
            backgroundDrawable.strokeColorRes = c;
            c = getSolidColor(contextBridge, a, view.getRomVersion(), view.isGlobalThemeApplied());
            backgroundDrawable.primaryColorRes = c;
            c = getSolidColorDisEnable(a, view.getRomVersion(), view.isGlobalThemeApplied());
            backgroundDrawable.secondaryColorRes = c;
        }

        // The TypedArray must not be read after this call, which is why every attribute is read
        // above it.
        a.recycle();

        // Enables five of the six states; keyBoardFocusState is left out of this call.
        BaseFieldState.enableAll(backgroundState, textColorState, hintColorState, highlightState, cursorState);
    }

    /**
     * Only the two library default stroke ids are remapped; any other id, including the
     * transparent default for a missing attribute, is returned as is. The overseas merge ROM wins
     * first and gets rom13_5. A global theme comes next and gets an id from VGlobalThemeUtils
     * seeded with the normal stroke id. Otherwise the ROM version chooses between rom13_5 and
     * rom15_0.
     */
    private int getStrokeColor(ContextBridge context, TypedArray a, float romVersion, boolean isGlobalThemeApplied) {
        int c = a.getResourceId(
                R.styleable.VEditText_vbackgroundStrokeColor,
                android.R.color.transparent);
        if (c == R.color.torviria_vedittext_bg_stroke_rom13_5
                || c == R.color.torviria_vedittext_edittext_bg_normal_stroke_rom13_5) {
            if (VDeviceUtils.isAarOverSeasMergeRom(romVersion)) {
                c = R.color.torviria_vedittext_bg_stroke_rom13_5;
            } else if (isGlobalThemeApplied) {
                c = VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vedittext_edittext_bg_normal_stroke_rom13_5,
                        true, "title_btn_text_defualt_normal_light", "color", "vivo");
            } else {
                if (VRomVersionUtils.isRomLessThanOS5_0(romVersion))
                    c = R.color.torviria_vedittext_bg_stroke_rom13_5;
                else
                    c = R.color.torviria_vedittext_bg_stroke_rom15_0;
            }
        }
        return c;
    }

    /**
     * Follows the same order as getStrokeColor for the two default fill ids: overseas merge ROM
     * gives rom13_5, a global theme gives a VGlobalThemeUtils lookup, and otherwise OS 5.0 or
     * later gives rom15_0.
     */
    private int getSolidColor(ContextBridge context, TypedArray a, float romVersion, boolean isGlobalThemeApplied) {
        int c = a.getResourceId(
                R.styleable.VEditText_vbackgroundSolidColor,
                android.R.color.transparent);
        if (c == R.color.torviria_vedittext_bg_solid_rom13_5
                || c == R.color.torviria_vedittext_edittext_bg_normal_solid_rom13_5) {
            if (!VDeviceUtils.isAarOverSeasMergeRom(romVersion)) {
                if (isGlobalThemeApplied) {
                    c = VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vedittext_edittext_bg_normal_solid_rom13_5,
                            true, "vigour_divider_horizontal_light", "color", "vivo");
                } else {
                    if (VRomVersionUtils.isRomLessThanOS5_0(romVersion))
                        c = R.color.torviria_vedittext_bg_solid_rom13_5;
                    else
                        c = R.color.torviria_vedittext_bg_solid_rom15_0;
                }
            } else {
                c = R.color.torviria_vedittext_bg_solid_rom13_5;
            }
        }
        return c;
    }

    /**
     * Unlike the other colour getters, the global-theme branch here uses a fixed disabled-fill id
     * with no theme lookup, so themed and unthemed results differ only by which rom13_5 id is
     * returned.
     */
    private int getSolidColorDisEnable(TypedArray a, float romVersion, boolean isGlobalThemeApplied) {
        int c = a.getResourceId(
                R.styleable.VEditText_vbackgroundSolidColorDisenable,
                android.R.color.transparent);
        if (c == R.color.torviria_vedittext_bg_solid_disenable_rom13_5
                || c == R.color.torviria_vedittext_edittext_bg_disable_solid_rom13_5) {
            if (!VDeviceUtils.isAarOverSeasMergeRom(romVersion)) {
                if (isGlobalThemeApplied) {
                    // 主题适配策略
                    c = R.color.torviria_vedittext_edittext_bg_disable_solid_rom13_5;
                } else {
                    if (VRomVersionUtils.isRomLessThanOS5_0(romVersion))
                        c = R.color.torviria_vedittext_bg_solid_disenable_rom13_5;
                    else
                        c = R.color.torviria_vedittext_bg_solid_disenable_rom15_0;
                }
            } else {
                c = R.color.torviria_vedittext_bg_solid_disenable_rom13_5;
            }
        }
        return c;
    }

    /**
     * Checks the pad before the global theme, so a pad always gets the pad text colour, even when
     * a theme is applied. A missing attribute gives -1, which no branch matches, so it is returned
     * unchanged.
     */
    private int getTextColor(ContextBridge context, TypedArray a, float romVersion, boolean isGlobalThemeApplied) {
        int resId = a.getResourceId(R.styleable.VEditText_android_textColor, -1);
        if (resId == R.color.torviria_vedittext_textcolor_rom13_5
                || resId == R.color.torviria_vedittext_round_textcolor_rom13_5) {
            if (!VDeviceUtils.isAarOverSeasMergeRom(romVersion)) {
                if (VDeviceUtils.isPad()) {
                    resId = R.color.torviria_vedittext_padtablet_textcolor_rom13_0;
                } else if (isGlobalThemeApplied) {
                    resId = VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vedittext_round_textcolor_rom13_5,
                            true, "text_menu_color", "color", "vivo");
                } else {
                    if (VRomVersionUtils.isRomLessThanOS5_0(romVersion)) {
                        resId = R.color.torviria_vedittext_textcolor_rom13_5;
                    } else {
                        resId = R.color.torviria_vedittext_textcolor_rom15_0;
                    }
                }
            } else {
                resId = R.color.torviria_vedittext_textcolor_rom13_5;
            }
        }
        return resId;
    }

    /**
     * Same order as getTextColor. The theme lookup uses the helper's stored context field rather
     * than the ContextBridge passed to loadAttributes.
     */
    private int getHintColor(TypedArray a, float romVersion, boolean isGlobalThemeApplied) {
        int resId = a.getResourceId(R.styleable.VEditText_android_textColorHint, -1);
        if (resId == R.color.torviria_vedittext_hintcolor_rom13_5 ||
                resId == R.color.torviria_vedittext_round_textcolor_hint_normal_rom13_5) {
            if (!VDeviceUtils.isAarOverSeasMergeRom(romVersion)) {
                if (VDeviceUtils.isPad()) {
                    resId = R.color.torviria_vedittext_padtablet_hintcolor_rom13_5;
                } else if (isGlobalThemeApplied) {
                    // 主题适配策略
                    resId = VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vedittext_round_textcolor_hint_normal_rom13_5,
                            true, "vigour_title_horizontal_line_color_light", "color", "vivo");
                } else {
                    if (VRomVersionUtils.isRomLessThanOS5_0(romVersion)) {
                        resId = R.color.torviria_vedittext_hintcolor_rom13_5;
                    } else {
                        resId = R.color.torviria_vedittext_hintcolor_rom15_0;
                    }
                }
            } else {
                resId = R.color.torviria_vedittext_hintcolor_rom13_5;
            }
        }
        return resId;
    }

    /**
     * Does nothing when the state reports no background. Otherwise it resolves the stored id
     * against the view's current context each time, so a later call can give a different colour
     * for the same id.
     */
    final void applyTextColor() {
        final BaseFieldState textColorState = this.textColorState;

        if (textColorState.hasBackground()) {
            view.setTextColorInternal(
                    ColorStateFactory.createColorStateList(VResUtils.getColor(view.getContext(), textColorState.backgroundRes)));
        }
    }

    /**
     * Same pattern as applyTextColor but for the hint, routed through the view's internal hint
     * setter.
     */
    final void applyHintColor() {
        final BaseFieldState hintColorState = this.hintColorState;

        if (hintColorState.hasBackground()) {
            view.setHintColorInternal(
                    ColorStateFactory.createColorStateList(VResUtils.getColor(view.getContext(), hintColorState.backgroundRes)));
        }
    }

    /**
     * Each mark method only sets one state's disabled flag and leaves the view untouched; the flag
     * is read through that state's own checks, such as hasBackground.
     */
    final void markBackgroundDirty() {
        backgroundState.disabled = true;
    }

    final void markHighlightDirty() {
        highlightState.disabled = true;
    }

    final void markTextColorDirty() {
        textColorState.disabled = true;
    }

    final void markCursorDirty() {
        cursorState.disabled = true;
    }

    /**
     * Acts only when a background is present and the wrapped drawable is a VRoundedCornerDrawable;
     * in any other case the call does nothing.
     */
    final void setCornerColor(int color) {
        final RoundedEditTextBackground backgroundState = this.backgroundState;
        final DrawableWrapper wrapper = backgroundState.hasBackground() ? backgroundState.roundedDrawable : null;
        VRoundedCornerDrawable d = null;

        if (wrapper != null) {
            Drawable inner = wrapper.getDrawable();
            if (inner instanceof VRoundedCornerDrawable) {
                d = (VRoundedCornerDrawable) inner;
            }
        }

        if (d != null) {
            // mutate is called before setColor so the new colour does not spread to other
            // drawables that share the same constant state.
            d.mutate();
            d.setColor(ColorStateFactory.createColorStateList(color));
        }
    }

    /**
     * Reuses the stroke width stored by loadAttributes and sets it on both the inner rounded
     * drawable and the outer inset drawable, so the two agree. As with setCornerColor, nothing
     * happens without a background or a VRoundedCornerDrawable inside.
     */
    final void setStrokeColor(ColorStateList colors) {
        final RoundedEditTextBackground backgroundState = this.backgroundState;
        final int strokeWidth = backgroundState.strokeWidth;
        final DrawableWrapper wrapper = backgroundState.hasBackground() ? backgroundState.roundedDrawable : null;
        VRoundedCornerDrawable d;
        Drawable inner;
        if (wrapper != null && (inner = wrapper.getDrawable()) instanceof VRoundedCornerDrawable) {
            d = (VRoundedCornerDrawable) inner;
        } else {
            d = null;
        }
        // The same roundedDrawable field seen here as its concrete inset type, which is needed to
        // call setStrokeWidth.
        final RoundedCornerInsetDrawable drawable = backgroundState.hasBackground() ? backgroundState.roundedDrawable : null;

        if (d != null && drawable != null) {
            d.mutate();
            d.setStroke(strokeWidth, colors);
            drawable.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Passes the view to the background state's applyPadding. The start and end values there are
     * Integer.MIN_VALUE unless something set them.
     */
    public final void refreshBackgroundState() {
        final RoundedEditTextBackground drawable = backgroundState;

        drawable.applyPadding(view);
    }

    /**
     * The three has methods each report whether their state has a stored resource, which depends
     * on the id that loadAttributes stored.
     */
    final boolean hasHighlightColor() {
        return highlightState.hasBackground();
    }

    final boolean hasTextColor() {
        return textColorState.hasBackground();
    }

    final boolean hasHintColor() {
        return hintColorState.hasBackground();
    }
}
