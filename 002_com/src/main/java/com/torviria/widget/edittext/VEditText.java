/*
 * A themed EditText that sets up its look at construction and again on configuration change, and
 * keeps the keyboard's view of its bounds tied to an optional anchor view. The constructor picks a
 * default style resource from the locale, lets EditTextBackgroundHelper load the attributes and
 * build the background, then calls VThemeIconUtils.setSystemColorOS4 with this view as the
 * ISystemColorRom14 receiver. The color callbacks (setMyDynamicColor*, setSystemColor*,
 * setViewDefaultColor) all reach applyColorStates, which tints the cursor, selection highlight and
 * selection handles. Overridden setters tell the helper through its mark*Dirty methods. The
 * focus-rect, visible-rect and scroll-request overrides read geometry from the anchor that
 * findAnchorView locates.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import style.ViewStyler;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import app.dalromex.Colorable;

import app.edittext.ColorStateFactory;
import app.edittext.RomColorStateFactory;

public class VEditText extends EditText implements VThemeIconUtils.ISystemColorRom14, Colorable {

    /**
     * Field initializers run only after the super constructor returns, so overrides that EditText
     * calls during construction can see this as null; hence the null checks in the setters below.
     */
    private final EditTextBackgroundHelper styleHelper = new EditTextBackgroundHelper(this);
    /**
     * Default color most recently used to tint the cursor, or -1 when a null list was passed;
     * applyColorStates skips re-tinting when the new default color equals it.
     */
    private int cursorTintColor;
    /**
     * Read once per instance; each call to setSystemColorOS4 passes this same value.
     */
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    /**
     * Cached once found and never cleared, so a later change in the hierarchy or in the configured
     * id is not picked up.
     */
    private View anchorView;
    /**
     * Null means not yet queried; isGlobalThemeApplied fills it on first use.
     */
    @Nullable
    private Boolean globalThemeApplied = null;
    /**
     * When false, the anchor overrides use this view's own geometry unless the anchor found is
     * this view itself.
     */
    private boolean anchorEnabled = true;
    /**
     * Chosen by ROM version; every resource and dynamic-color lookup in this class goes through
     * it.
     */
    private ContextBridge contextBridge;

    public VEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: attributes must be loaded before the background is built and applied, and
     * system colors come after, so they act on the finished background.
     */
    public VEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                context,
                attrs,
                defStyleAttr,
                resolveDefStyleRes(context));
        // Computed again because a value cannot be stored before the super(...) call.
        int defStyleRes = resolveDefStyleRes(context);
        contextBridge = ResMapManager.byRomVer(context);
        int uiMode = getResources().getConfiguration().uiMode;
        VReflectionUtils.setNightMode(this, 0);
        // The helper stores which colors, stroke and warning type the XML supplied; later
        // has*Color checks depend on this.
        styleHelper.loadAttributes(contextBridge, attrs, defStyleAttr, defStyleRes);
        styleHelper.updateBackground();
        styleHelper.applyBackground();
        VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, this);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.2.1");
        ViewStyler.getInstance().applyStyle(this, attrs, defStyleAttr, defStyleRes);
        // Runs last so the computed minimum height is not replaced by the style applied just
        // above.
        adjustMinHeight(context);
    }

    // High-ascender languages use their own default style
    private static int resolveDefStyleRes(Context context) {
        // A null context falls back to the regular bold bottom-line style.
        boolean isHighAscenderLanguage = context != null
                && VTextUtils.isHighAscenderLanguage(context.getResources().getConfiguration().getLocales().get(0));
        return isHighAscenderLanguage ? R.style.VEditText_Default_BottomLine_Bold_my : R.style.VEditText_Default_BottomLine_Bold;
    }

    @Nullable
    private View findAnchorView() {
        // A search runs only while nothing is cached and the helper holds a valid id, so a failed
        // search is retried on every call.
        if (anchorView == null && VResUtils.isAvailableResId(styleHelper.getKeyBoardFocusViewResId())) {
            View view = this;
            // The walk starts at this view, so the anchor can be the EditText itself; it stops at
            // the first match or at a parent that is not a View, such as the root's ViewRootImpl.
            do {
                if (view.getId() == styleHelper.getKeyBoardFocusViewResId()) {
                    anchorView = view;
                    break;
                }

                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            } while (view != null);
        }

        return anchorView;
    }

    /**
     * Wraps single colors as ColorStateLists; applyWarningFirst is false, so the highlight is
     * subject only to the contrast check.
     */
    private void setTintColors(int cursorColor, int highlightColor, int handleColor) {
        applyColorStates(
                ColorStateList.valueOf(cursorColor),
                ColorStateList.valueOf(highlightColor),
                ColorStateList.valueOf(handleColor),
                false);
    }

    private void applyColorStates(
            ColorStateList cursorColors,
            ColorStateList highlightColors,
            ColorStateList handleColors,
            boolean applyWarningFirst) {
        // The cursor is tinted only on Android Q and later, and only if the new default color
        // differs from cursorTintColor; a null list also gets through the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (cursorColors == null || cursorColors.getDefaultColor() != cursorTintColor)) {
            // Android Q 及以上版本中，光标也需要着色
            setTextCursorDrawable(
                    VViewUtils.tintDrawableColor(
                            getTextCursorDrawable(),
                            cursorColors,
                            PorterDuff.Mode.SRC_IN));
            cursorTintColor = cursorColors == null ? -1 : cursorColors.getDefaultColor();
        }
        boolean needSetHighlight = true;
        int highlightColor = highlightColors.getDefaultColor();
        int textColor = getCurrentTextColor();
        int highlightRed = Color.red(highlightColor);
        int highlightGreen = Color.green(highlightColor);
        int highlightBlue = Color.blue(highlightColor);
        int textColorRed = Color.red(textColor);
        int textColorGreen = Color.green(textColor);
        int textColorBlue = Color.blue(textColor);
        // Euclidean RGB distance with alpha ignored. For black text, a highlight of (30,30,30)
        // gives about 51.96, above 50, so it is applied; (28,28,28) gives about 48.5, so the
        // highlight is left unchanged to keep selected text readable.
        double colorDistance = Math.sqrt(
                Math.pow(textColorRed - highlightRed, 2) + Math.pow(textColorGreen - highlightGreen, 2) + Math.pow(textColorBlue - highlightBlue, 2));
        if (colorDistance <= 50) {
            needSetHighlight = false;
        }
        // With applyWarningFirst true, the highlight is set only if the helper reports a highlight
        // color; this calls super so the highlight is not marked dirty.
        if (needSetHighlight && (!applyWarningFirst || styleHelper.hasHighlightColor())) {
            super.setHighlightColor(highlightColors.getDefaultColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android 10 及以上版本
            Drawable textSelectHandleLeft = getTextSelectHandleLeft();
            Drawable textSelectHandleRight = getTextSelectHandleRight();
            Drawable textSelectHandle = getTextSelectHandle();
            // Each handle is null-checked on its own; a missing handle is skipped rather than
            // replaced.
            if (textSelectHandleLeft != null) {
                setTextSelectHandleLeft(VViewUtils.tintDrawableColor(textSelectHandleLeft, handleColors, PorterDuff.Mode.SRC_IN));
            }
            if (textSelectHandleRight != null) {
                setTextSelectHandleRight(VViewUtils.tintDrawableColor(textSelectHandleRight, handleColors, PorterDuff.Mode.SRC_IN));
            }
            if (textSelectHandle != null) {
                setTextSelectHandle(VViewUtils.tintDrawableColor(textSelectHandle, handleColors, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Only high-ascender locales get a computed minimum height; other locales keep whatever the
     * style set.
     */
    private void adjustMinHeight(Context context) {
        boolean isHighAscenderLanguage = false;
        if (context != null) {
            isHighAscenderLanguage = VTextUtils.isHighAscenderLanguage(context.getResources().getConfiguration().getLocales().get(0));
        }
        if (isHighAscenderLanguage) {
            float minHeightVos7_0 = context.getResources().getDimension(R.dimen.torviria_vedittext_high_ascender_language_min_height_vos7_0);
            int level = VFontSizeLimitUtils.getCurFontLevel(context) - 2;
            // Font levels at or below 2 keep the base size: level 2 gives ratio 1.0, level 4 gives
            // 1 + 2 × 0.15 = 1.3, so a 40 dp dimension becomes 52 dp.
            float fontScaleRatio = Math.max(1 + level * 0.15f, 1);
            setMinHeight((int) (fontScaleRatio * minHeightVos7_0));
        }
    }

    /**
     * Merged ROM version; the stroke-color factories use it to choose their state lists.
     */
    public final float getRomVersion() {
        return VRomVersionUtils.getMergedRomVersion(getContext());
    }

    /**
     * Cached after the first call, so later configuration changes do not refresh it.
     */
    public final boolean isGlobalThemeApplied() {
        if (globalThemeApplied == null) {
            globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(getContext());
        }
        return VStringUtils.safeUnbox(globalThemeApplied);
    }

    @Override
    public final void getFocusedRect(@Nullable Rect r) {
        super.getFocusedRect(r);

        View anchor = findAnchorView();

        // Leaves the rect as EditText computed it when r is null, when there is no enabled anchor,
        // or (through the next check) when the anchor is this view.
        if (((anchor == null || !anchorEnabled) && anchor != this) || r == null) {
            return;
        }

        if (anchor != this) {
            Rect rect = new Rect();
            // Only the anchor's bottom is taken, so the focused rect keeps this view's left, top
            // and right but reaches as far down as the anchor's focus rect.
            anchor.getFocusedRect(rect);
            /*
              用锚点视图 focusRect 的 bottom 替换自身的 bottom
             */
            r.bottom = rect.bottom;
        }
    }

    @Override
    public final boolean getGlobalVisibleRect(@Nullable Rect r, @Nullable Point globalOffset) {
        View anchor = findAnchorView();

        // Reports the anchor's visible area in place of this view's whenever an enabled anchor
        // other than this view is found.
        if (anchor != null && anchorEnabled && anchor != this) {
            return anchor.getGlobalVisibleRect(r, globalOffset);
        }

        return super.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * Calls super directly, so colors the helper applies are not marked as set by the app.
     */
    final void setHintColorInternal(ColorStateList color) {
        super.setHintTextColor(color);
    }

    /**
     * Calls super directly, bypassing this class's setTextColor override and its
     * markTextColorDirty call.
     */
    final void setTextColorInternal(ColorStateList textColor) {
        super.setTextColor(textColor);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int uiMode = getResources().getConfiguration().uiMode;

        // Text and hint colors are reapplied before the background is rebuilt, and system colors
        // are reapplied after it, matching the constructor's order.
        styleHelper.applyTextColor();
        styleHelper.applyHintColor();

        styleHelper.updateBackground();
        styleHelper.applyBackground();
        VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, this);
        // contextBridge is passed as the Context, so the locale and font level come from the
        // ROM-mapped context.
        adjustMinHeight(contextBridge);
    }

    @Nullable
    @Override
    public final InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // Hand the hint to the input method when none is set
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // An existing hint from the caller's EditorInfo is never overwritten; getHint() may itself
        // return null.
        if (connection != null && outAttrs.hintText == null) {
            outAttrs.hintText = getHint();
        }
        return connection;
    }

    @Override
    public final boolean requestRectangleOnScreen(@Nullable Rect rectangle) {
        View anchor = findAnchorView();

        // Without an enabled anchor other than this view, or with a null rectangle, the request
        // goes through unchanged.
        if (((anchor == null || !anchorEnabled) && anchor != this) || rectangle == null) {
            return super.requestRectangleOnScreen(rectangle);
        }

        if (anchor != this) {
            // The request grows by the height difference: a 48 px field inside a 120 px anchor
            // gives dy 72, so (0,0,300,48) becomes (0,0,300,120); a shorter anchor gives a
            // negative dy and shrinks it.
            int dy = anchor.getHeight() - getHeight();
            Rect rect = new Rect(rectangle.left, rectangle.top, rectangle.right, rectangle.bottom + dy);
            return super.requestRectangleOnScreen(rect);
        }

        return super.requestRectangleOnScreen(rectangle);
    }

    @Override
    public final void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        if (styleHelper != null) {
            // Tells the helper the app replaced the background; the constructor's own background
            // goes through the helper's applyBackground instead.
            styleHelper.markBackgroundDirty();
        }
    }

    @Override
    public final void setHighlightColor(int color) {
        super.setHighlightColor(color);
        if (styleHelper != null) {
            // applyColorStates calls super.setHighlightColor, so only outside calls reach this
            // mark.
            styleHelper.markHighlightDirty();
        }
    }

    @Override
    public final void setMyDynamicColor() {
        // Day palette: cursor and handles use primary 40 and the highlight uses the same color
        // with 0.35 passed to colorPlusAlpha; text, hint, stroke and corner use neutral tones.
        int neutral10 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
        int neutral70 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
        int neutral95 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_95);
        int primary40 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);

        setTintColors(primary40, VViewUtils.colorPlusAlpha(primary40, 0.35f), primary40);

        // Text and hint colors are replaced only when the helper reports none of its own.
        if (!styleHelper.hasTextColor()) {
            super.setTextColor(ColorStateFactory.createColorStateList(neutral10));
        }
        if (!styleHelper.hasHintColor()) {
            super.setHintTextColor(ColorStateFactory.createColorStateList(neutral70));
        }
        // Stroke and corner colors change only when the helper already has a stroke or solid
        // color.
        if (styleHelper.hasStrokeColor()) {
            styleHelper.setStrokeColor(RomColorStateFactory.createRomColorStateList(getRomVersion(), neutral95));
        }
        if (styleHelper.hasSolidColor()) {
            styleHelper.setCornerColor(neutral95);
        }
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        int neutral90 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
        int neutral50 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
        int neutral90_20 = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90), 0.2f);
        int primary80 = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);

        // At night the highlight uses primary 80 with no alpha change, unlike the day variants.
        setTintColors(primary80, primary80, primary80);

        if (!styleHelper.hasTextColor()) {
            super.setTextColor(ColorStateFactory.createColorStateList(neutral90));
        }
        if (!styleHelper.hasHintColor()) {
            super.setHintTextColor(ColorStateFactory.createColorStateList(neutral50));
        }
        if (styleHelper.hasStrokeColor()) {
            styleHelper.setStrokeColor(RomColorStateFactory.createRomColorStateList(getRomVersion(), neutral90_20));
        }
        // Above VOS 6.0 the corner color is left as it is; only the tints, text, hint and stroke
        // change.
        if (VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
            return;
        }
        if (styleHelper.hasSolidColor()) {
            styleHelper.setCornerColor(neutral90_20);
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The helper's background depends on the padding, so it is refreshed after every padding
        // change.
        styleHelper.refreshBackgroundState();
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        styleHelper.refreshBackgroundState();
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] color) {
        // Only color[2] is used, so the array needs at least three entries; the highlight is that
        // color with 0.35 passed to colorPlusAlpha.
        setTintColors(color[2], VViewUtils.colorPlusAlpha(color[2], 0.35f), color[2]);
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] color) {
        // The night variant first passes the color through overlayColorWhite, then tints like the
        // day variant.
        int overlayColor = VThemeIconUtils.overlayColorWhite(color[2]);
        setTintColors(overlayColor, VViewUtils.colorPlusAlpha(overlayColor, 0.35f), overlayColor);
    }

    @Override
    public final void setSystemColorRom13AndLess(float romVersion) {
        int systemColor = VThemeIconUtils.getSystemPrimaryColor();
        // A system color of 0xffffffff means no tinting is done; romVersion is not read.
        if (systemColor == 0x0ffffffff) return;
        setTintColors(systemColor, VViewUtils.colorPlusAlpha(systemColor, 0.35f), systemColor);
    }

    @Override
    public final void setTextColor(int color) {
        super.setTextColor(color);
        if (styleHelper != null) {
            // Marks the text color as set by the app, so the dynamic-color methods stop replacing
            // it.
            styleHelper.markTextColorDirty();
        }
    }

    @Override
    public final void setTextCursorDrawable(Drawable textCursorDrawable) {
        super.setTextCursorDrawable(textCursorDrawable);
        if (styleHelper != null) {
            // applyColorStates also goes through this override when it tints the cursor, so the
            // helper is marked there too.
            styleHelper.markCursorDirty();
        }
    }

    @Override
    public final void setViewDefaultColor() {

        boolean globalThemeApplied = isGlobalThemeApplied();
        // Warning type 2 makes the cursor use the red warning color in both branches below.
        int strokeType = styleHelper.getWarningType();
        int mainColor;
        ColorStateList cursor = null;
        ColorStateList highlight = null;
        ColorStateList handle = null;
        // The array slots start null and are filled below; if a slot were prefilled, its fill step
        // would be skipped.
        ColorStateList[] colors = {cursor, highlight, handle};

        int resWarningColor = VResUtils.getColor(contextBridge, R. color. torviria_vedittext_line_color_red_rom13_5);
        // Assigned inside the condition, so the global id lookup runs only when a global theme is
        // applied.
        int colorId = 0;
        // 以主题的主色调优先
        if (globalThemeApplied && VResUtils.isAvailableResId(colorId = VGlobalThemeUtils.getGlobalIdentifier(contextBridge,"title_btn_text_defualt_normal_light", "color", "vivo"))) {
            // Uses the global theme's main color only when its resource id is valid; otherwise the
            // else branch uses the style colors.
            mainColor = VResUtils.getColor(contextBridge,colorId);
            if (colors[0] == null) {
                // 类型 2 时光标使用红色警告色
                colors[0] = ColorStateList.valueOf(strokeType != 2
                        ? mainColor : resWarningColor);
            }
            if (colors[1] == null) {
                colors[1] = ColorStateList.valueOf(VViewUtils.colorPlusAlpha(mainColor, 0.35f));
            }
            if (colors[2] == null) {
                colors[2] = ColorStateList.valueOf(mainColor);
            }
        } else {
            // 提供的风格色
            mainColor = VThemeIconUtils.getThemeColor(contextBridge,"torviria.vedittext.style_color", VThemeIconUtils.getThemeMainColor(contextBridge));
            if (colors[0] == null) {
                colors[0] = ColorStateList.valueOf(strokeType != 2 ? VThemeIconUtils.getThemeColor(contextBridge,"torviria.vedittext.style_color.cursor", mainColor) : resWarningColor);
            }
            if (colors[1] == null) {
                colors[1] = ColorStateList.valueOf(VThemeIconUtils.getThemeColor(contextBridge,"torviria.vedittext.style_color.highlight", VViewUtils.colorPlusAlpha(mainColor, 0.35f)));
            }
            if (colors[2] == null) {
                colors[2] = ColorStateList.valueOf(VThemeIconUtils.getThemeColor(contextBridge,"torviria.vedittext.style_color.handle", mainColor));
            }
        }
        // applyWarningFirst is true here, so the highlight is set only when the helper has a
        // highlight color; text, hint and background are then reapplied.
        applyColorStates(colors[0], colors[1], colors[2], true);
        styleHelper.applyTextColor();
        styleHelper.applyHintColor();
        styleHelper.updateBackground();
    }

    @Override
    public final void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (styleHelper != null) {
            // Same effect as the int overload: the helper stops replacing the app's text color.
            styleHelper.markTextColorDirty();
        }
    }
}
