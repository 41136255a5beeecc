/*
 * Builds a list section heading row with a start-aligned title, an optional end-aligned summary,
 * an optional end widget (blue right arrow, up or down arrow, or a small button), a built-in arrow
 * view and an optional loading spinner. The constructor reads XML attributes, creates the arrow
 * and any head widget, and sends title, summary and widget through this class's overrides of the
 * base setters. initChildren and ensureDescription create the title and summary views on first
 * need, styled by the cached style flags. onMeasure splits the width left after margins and
 * accessories between title and summary and takes the minimum height from the visible pieces;
 * onLayout then places arrow and widget at the end edge first, the summary beside them, the title
 * from the start and the spinner last, each step reading bounds set by the step before. Most
 * methods first check isSupportedRom and do nothing when it fails; in that case the constructor
 * only installs a FallbackHandler.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;

import java.util.HashMap;

import com.torviria.core.utils.VAccessibilityUtils;
import fallback.FallbackHandler;
import symbol.SymbolDrawableFactory;
import symbol.SymbolDrawableFactory.SymbolDrawableParams;

/**
 * Heading variant of VListBase that works directly on base-class state such as titleView,
 * descriptionView, customView, arrowView, progressBar, contentStart, contentEnd, itemType and the
 * two drawable flags, creating or reading them in place rather than through accessors.
 */
public class VListHeading extends VListBase {
    /**
     * Read from the isContentHeading attribute; when true, applyDynamicColor hands off to the base
     * class and setAccessoryType recolors the title, the same treatment item types 2 and 16 get.
     */
    private boolean isContentHeading;
    /**
     * Cached once in the constructor; selects the newer arrow drawables, the 13sp summary size,
     * the newer summary color and the accessibility arrow color for the down arrow.
     */
    private boolean isAboveVos6;
    /**
     * Head widget views, each built only by its own case in createHeadWidget and null until then,
     * which is why tintArrowIcon and onConfigurationChanged check them for null.
     */
    private ImageView arrowRightIcon;
    private ImageView arrowUpIcon;
    private ImageView arrowDownIcon;
    /**
     * Drawable resource ids kept alongside the views so onConfigurationChanged can reload the same
     * image after a configuration change.
     */
    private int arrowRightResId;
    private int arrowUpResId;
    private int arrowDownResId;
    /**
     * Top offsets handed to layoutViewVertically for title and summary, arrow, spinner and blue
     * arrow; loaded in initChildren and 0 until it has run.
     */
    private int titlePaddingTop;
    private int arrowPaddingTop;
    private int loadPaddingTop;
    private int arrowBluePaddingTop;
    /**
     * Last widget type passed to createHeadWidget, stored even when no view is built for it;
     * onLayout uses it to pick the end inset and top offset for customView.
     */
    private int headWidgetType;
    /**
     * Requested spinner state; the spinner itself is only created or shown by updateLoadingView
     * once the view is attached.
     */
    private boolean showLoading;
    /**
     * Cached style flag; picks the summary weight (60 or 55) and which title text-size table
     * initChildren uses.
     */
    private boolean isDomesticStyle;
    /**
     * Reusable map of vector path names to fill colors for the down arrow; cleared before each
     * fill so it holds only the current entry.
     */
    private final HashMap<String, Integer> colorMap;
    /**
     * Base row height in pixels; also used as the height of every arrow head widget so the arrow's
     * touch area spans the full row.
     */
    private int minHeight;
    private int arrowSize;
    private int loadingSize;
    /**
     * Starting width cap for the summary view; onMeasure replaces it with a computed cap on each
     * pass.
     */
    private int summaryMaxWidth;
    /**
     * Vertical allowance added above and below the title, summary and custom view heights when
     * onMeasure derives the minimum row height.
     */
    private int minHeightPaddingTop;
    private int minHeightPaddingBottom;
    /**
     * Theme main color as a single-color list, used by the default-color callback to retint the
     * blue right arrow.
     */
    private ColorStateList defaultColorList;
    /**
     * Button head widget (type 19); kept so its text can be set right after creation.
     */
    private VButton button;

    /**
     * XML inflation entry; delegates with defStyleAttr 0, so only the attributes and the theme
     * default style apply.
     */
    public VListHeading(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListHeading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passes defStyleRes 0 to the base constructor; the base may already have built children
        // before the fields below are assigned.
        super(context, attrs, defStyleAttr, 0);
        // These defaults are assigned before the ROM check so they hold even when the constructor
        // leaves early in fallback mode.
        isContentHeading = false;
        isAboveVos6 = false;
        showLoading = false;
        isDomesticStyle = false;
        colorMap = new HashMap<>();
        // On an unsupported system the same FallbackHandler is stored in both base fields and
        // construction stops, leaving every size, flag and child of this class unset; later
        // methods guard with isSupportedRom for this reason.
        if (!isSupportedRom(context)) {
            fallbackListener = fallbackBase = new FallbackHandler();
            return;
        }
        this.isDomesticStyle = VRomVersionUtils.isDomesticStyle16(contextBridge);
        this.isAboveVos6 = VRomVersionUtils.isGreaterThanVos6_0(contextBridge);
        // Pad layouts use their own minimum height; the value is also the baseline passed to
        // setMinimumHeight below and the arrow widget height.
        this.minHeight = VResUtils.getDimensionPixelSize(contextBridge, isPad ? R.dimen.torviria_vlistitem_heading_min_height_pad_rom13_5
                : R.dimen.torviria_vlistitem_heading_min_height_rom13_5);
        this.arrowSize = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_arrow_size_rom13_5);
        this.loadingSize = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_loading_size_rom13_5);
        this.summaryMaxWidth = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_summary_max_width_rom13_5);
        this.minHeightPaddingTop = VResUtils.getDimensionPixelSize(contextBridge,
                isPad ? R.dimen.torviria_vlistitem_heading_min_height_padding_top_pad_rom16_0
                        : R.dimen.torviria_vlistitem_heading_min_height_padding_top_rom13_5);
        this.minHeightPaddingBottom = VResUtils.getDimensionPixelSize(contextBridge,
                isPad ? R.dimen.torviria_vlistitem_heading_min_height_padding_bottom_pad_rom16_0
                        : R.dimen.torviria_vlistitem_heading_min_height_padding_bottom_rom13_5);
        // Baseline height only; onMeasure raises or replaces the minimum height from the measured
        // title, summary and custom view.
        setMinimumHeight(minHeight);
        // The TypedArray is recycled at the end of the constructor; there is no return between
        // here and there, so it is always released.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VListHeading, defStyleAttr, 0);
        // hasValue guards keep the base-class values of the two drawable flags when the attributes
        // are absent; both flags must be settled here because every createDrawable call below
        // passes them.
        if (ta.hasValue(R.styleable.VListHeading_isFastDraw)) {
            this.drawableFlagA = ta.getBoolean(R.styleable.VListHeading_isFastDraw, false);
        }
        if (ta.hasValue(R.styleable.VListHeading_isAutoRefreshEnabled)) {
            this.drawableFlagB = ta.getBoolean(R.styleable.VListHeading_isAutoRefreshEnabled, false);
        }
        // Only builds the arrow when the base class has not already created one; it starts GONE
        // and is made visible elsewhere by the accessory logic.
        if (arrowView == null) {
            arrowView = new ImageView(contextBridge);
            arrowView.setId(R.id.arrow);
            arrowView.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(arrowView, false);
            }
            int arrowResId;
            // Drawable choice by precedence: the newer-system arrow first, then the arrow for
            // useFLayoutMeasure, otherwise the older default arrow.
            if (isAboveVos6) {
                arrowResId = R.drawable.torviria_vlistitem_heading_icon_arrow_right_normal_vos7_0;
            } else if (useFLayoutMeasure) {
                arrowResId = R.drawable.torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0;
            } else {
                arrowResId = R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
            }
            // Symbol path is taken only when the global theme is off and either the merged system
            // version is at least 13.0 or isAboveVos6 holds; the negated less-than also takes this
            // path if the version compares as NaN.
            if (!applyGlobalTheme && (!(VRomVersionUtils.getMergedRomVersion(contextBridge) < 13.0f) || isAboveVos6)) {
                arrowDrawableRes = arrowResId;
                Drawable arrowDrawable = VResUtils.getDrawable(contextBridge, arrowResId);
                arrowColorRes = R.color.torviria_vlistitem_arrow_color_rom13_0;
                // On domestic style 16 the fallback arrow is pre-tinted with the arrow color so
                // that the fallback matches the symbol's tinted look; otherwise the raw drawable
                // is the fallback.
                Drawable defaultArrowDrawable = VRomVersionUtils.isDomesticStyle16(contextBridge)
                        ? VViewUtils.tintDrawableColor(arrowDrawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)),
                        PorterDuff.Mode.SRC_IN) : arrowDrawable;
                // The factory builds a tinted, auto-mirrored symbol drawable, so the arrow flips
                // under RTL, and returns the fallback drawable when the symbol cannot be used; the
                // cast assumes createDrawable returns a Drawable.
                SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                SymbolDrawableParams symbolDrawableParams = new SymbolDrawableParams();
                symbolDrawableParams.setSymbolId(1049896);
                symbolDrawableParams.setSymbolType(SymbolType.VLISTHEADING_ARROW);
                symbolDrawableParams.setColorType(ColorType.ICON_G6);
                symbolDrawableParams.setTintEnabled(true);
                symbolDrawableParams.setAutoMirrored(true);
                symbolDrawableParams.setFallbackDrawable(defaultArrowDrawable);
                Drawable symbolDrawable = (Drawable) factory.createDrawable(contextBridge, symbolDrawableParams, drawableFlagA, drawableFlagB);
                arrowView.setImageDrawable(symbolDrawable);
            } else {
                // With the global theme active, the arrow resource is resolved through a named
                // identifier lookup that falls back to arrowResId, and the image is set by id so
                // no symbol drawable is built.
                arrowDrawableRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, arrowResId, true,
                        "vigour_ic_btn_arrow_light", "drawable", "vivo");
                arrowView.setImageResource(arrowDrawableRes);
            }
            addView(arrowView, generateDefaultLayoutParams());
        }
        // Routed through this class's setTitle override, which checks isSupportedRom before
        // delegating to the base.
        if (ta.hasValue(R.styleable.VListHeading_title)) {
            setTitle(ta.getString(R.styleable.VListHeading_title));
        }
        // Only the field is set here, not setShowLoading; the spinner appears when
        // onAttachedToWindow calls updateLoadingView.
        if (ta.hasValue(R.styleable.VListHeading_showLoading)) {
            this.showLoading = ta.getBoolean(R.styleable.VListHeading_showLoading, false);
        }
        if (ta.hasValue(R.styleable.VListHeading_summary)) {
            setDescription(ta.getString(R.styleable.VListHeading_summary));
        }
        // Missing value defaults to 1. Types 16 to 19 yield a view from createHeadWidget and go
        // into accessory slot 4; type 4 inflates the widgetLayout resource if one is given; any
        // other type goes to setAccessoryType.
        if (ta.hasValue(R.styleable.VListHeading_headWidgetType)) {
            int widgetType = ta.getInt(R.styleable.VListHeading_headWidgetType, 1);
            View headWidget = createHeadWidget(ta, widgetType);
            if (headWidget != null) {
                setAccessoryView(4, headWidget);
            } else if (widgetType == 4) {
                if (ta.hasValue(R.styleable.VListHeading_widgetLayout)) {
                    setAccessoryLayout(widgetType, ta.getResourceId(R.styleable.VListHeading_widgetLayout, 0));
                }
            } else {
                // For types other than 16 to 19, setAccessoryType calls createHeadWidget again
                // with a null TypedArray, gets null, and falls through to the base accessory
                // handling.
                setAccessoryType(widgetType);
            }
        }
        // Read after the widget setup above, so a setAccessoryType call made during this
        // constructor still sees isContentHeading as false.
        if (ta.hasValue(R.styleable.VListHeading_isContentHeading)) {
            isContentHeading = ta.getBoolean(R.styleable.VListHeading_isContentHeading, false);
        }
        // Captured once here; a later theme change does not refresh this list.
        defaultColorList = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(contextBridge));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.preference.d_2.a(this);
        }
        // Margin between icon and navigation icon, forwarded as pixels; absent attribute leaves
        // the base value.
        if (ta.hasValue(R.styleable.VListHeading_vmarginIconAndNaviIcon)) {
            setVmarginIconAndNaviIcon(ta.getDimensionPixelSize(
                    R.styleable.VListHeading_vmarginIconAndNaviIcon, 0));
        }
        ta.recycle();
    }

    /**
     * Builds the end widget for types 16 to 19 and returns null for any other type so callers fall
     * back to base accessory handling. ta is null when called from setAccessoryType, which only
     * matters for the button text. The three arrow variants get fixed arrowSize by minHeight
     * bounds, are not focusable and are hidden from accessibility, so the row itself carries focus
     * and the spoken label.
     */
    private View createHeadWidget(TypedArray ta, int widgetType) {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
        // Stored before the switch, so onLayout sees the requested type even when the method
        // returns null.
        headWidgetType = widgetType;
        int width = arrowSize;
        int height = minHeight;
        // Short alias for the global-theme flag; when set, every arrow case uses its plain
        // drawable and skips the symbol factory.
        boolean asI = applyGlobalTheme;
        switch (widgetType) {
            // Blue right arrow: a symbol drawable with the plain resource as fallback, then
            // recolored with a named palette; it is the only widget tintArrowIcon later retints.
            case 16:
                arrowRightIcon = new ImageView(contextBridge);
                arrowRightResId = R.drawable.torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5;
                Drawable arrowIcDrawable = VResUtils.getDrawable(contextBridge, arrowRightResId);
                if (asI) {
                    arrowRightIcon.setImageDrawable(arrowIcDrawable);
                } else {
                    SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                    SymbolDrawableParams symbolDrawableParams = new SymbolDrawableParams();
                    symbolDrawableParams.setSymbolId(1048887);
                    symbolDrawableParams.setSymbolType(SymbolType.VLISTHEADING_ICON);
                    symbolDrawableParams.setColorType(ColorType.ICON_G2);
                    symbolDrawableParams.setAutoMirrored(true);
                    symbolDrawableParams.setFallbackDrawable(arrowIcDrawable);
                    arrowIcDrawable = (Drawable) factory.createDrawable(contextBridge, symbolDrawableParams, drawableFlagA, drawableFlagB);
                    // The palette is applied to whatever createDrawable returned, including the
                    // fallback drawable when the symbol is not used.
                    SymbolDrawableFactory.getInstance().setPalette(arrowIcDrawable, "palette/systemBlue#100%_default#100%_systemBlue#10%");
                    arrowRightIcon.setImageDrawable(arrowIcDrawable);
                }

                // Clickable with a touch-driven press animation, unlike the up and down arrows,
                // which are clickable but get no animation.
                arrowRightIcon.setClickable(true);
                VViewUtils.setClickAnimByTouchListener(arrowRightIcon);
                arrowRightIcon.setScaleType(ImageView.ScaleType.CENTER);
                lp.width = width;
                lp.height = height;
                arrowRightIcon.setLayoutParams(lp);
                arrowRightIcon.setFocusableInTouchMode(false);
                arrowRightIcon.setFocusable(false);
                arrowRightIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                return arrowRightIcon;
            // Up arrow: tinted with the shared arrow color when not on domestic style 16, then
            // used as the symbol fallback; arrowColorRes is written here and read later by
            // onConfigurationChanged.
            case 17:
                arrowUpIcon = new ImageView(contextBridge);
                arrowUpResId = R.drawable.torviria_vlistitem_icon_arrow_up_normal_rom13_5;
                arrowColorRes = R.color.torviria_vlistitem_arrow_color_rom13_0;
                Drawable arrowColorUpDrawable = VResUtils.getDrawable(contextBridge, arrowUpResId);
                if (!VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                    arrowColorUpDrawable = VViewUtils.tintDrawableColor(arrowColorUpDrawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                }
                if (asI) {
                    arrowUpIcon.setImageDrawable(arrowColorUpDrawable);
                } else {
                    SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                    SymbolDrawableParams symbolDrawableParams = new SymbolDrawableParams();
                    symbolDrawableParams.setSymbolId(1049897);
                    symbolDrawableParams.setSymbolType(SymbolType.VLISTHEADING_ARROW);
                    symbolDrawableParams.setColorType(ColorType.ICON_G6);
                    symbolDrawableParams.setFallbackDrawable(arrowColorUpDrawable);
                    arrowColorUpDrawable = (Drawable) factory.createDrawable(contextBridge, symbolDrawableParams, drawableFlagA, drawableFlagB);
                    arrowUpIcon.setImageDrawable(arrowColorUpDrawable);
                }

                arrowUpIcon.setClickable(true);
                arrowUpIcon.setScaleType(ImageView.ScaleType.CENTER);
                lp.width = width;
                lp.height = height;
                arrowUpIcon.setLayoutParams(lp);
                arrowUpIcon.setFocusableInTouchMode(false);
                arrowUpIcon.setFocusable(false);
                arrowUpIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                return arrowUpIcon;
            // Down arrow: newer-system drawable when isAboveVos6. Its color switches to the
            // accessibility variant only when both isAboveVos6 and accessibility are enabled, and
            // that choice overwrites the shared arrowColorRes.
            case 18:
                arrowDownIcon = new ImageView(contextBridge);
                arrowDownIcon.setClickable(true);
                arrowDownIcon.setScaleType(ImageView.ScaleType.CENTER);
                arrowDownResId = isAboveVos6 ? R.drawable.torviria_vlistitem_icon_arrow_down_normal_vos7_0 : R.drawable.torviria_vlistitem_icon_arrow_down_normal_rom13_5;
                boolean isAccessbility = VAccessibilityUtils.isAccessibilityEnabled(contextBridge);
                arrowColorRes = (isAboveVos6 && isAccessbility) ? R.color.torviria_vlistitem_arrow_color_accessbility_vos7_0 : R.color.torviria_vlistitem_arrow_color_rom13_0;
                Drawable drawable = VResUtils.getDrawable(contextBridge, arrowDownResId);
                // On domestic style 16 the color is applied by filling the vector path named in
                // colorMap, and only when isAboveVos6; on domestic style 16 below that the
                // drawable stays untinted. Other styles get a plain SRC_IN tint.
                if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                    if (isAboveVos6) {
                        if (colorMap != null) {
                            // Clearing first keeps a single entry in the map, so repeated calls
                            // never carry an older color forward.
                            colorMap.clear();
                            colorMap.put("ARROW_DOWN_NORMAL", contextBridge.getResources().getColor(arrowColorRes));
                        }
                        drawable = VSvgColorUtils.getVectorDrawableAfterFillColor(drawable, colorMap);
                    }
                } else {
                    drawable = VViewUtils.tintDrawableColor(drawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                }
                if (asI) {
                    arrowDownIcon.setImageDrawable(drawable);
                } else {
                    SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                    SymbolDrawableParams symbolDrawableParams = new SymbolDrawableParams();
                    symbolDrawableParams.setSymbolId(1049898);
                    symbolDrawableParams.setSymbolType(SymbolType.VLISTHEADING_ARROW);
                    symbolDrawableParams.setColorType(ColorType.ICON_G6);
                    symbolDrawableParams.setFallbackDrawable(drawable);
                    drawable = (Drawable) factory.createDrawable(contextBridge, symbolDrawableParams, drawableFlagA, drawableFlagB);
                    arrowDownIcon.setImageDrawable(drawable);
                }

                lp.width = width;
                lp.height = height;
                arrowDownIcon.setLayoutParams(lp);
                arrowDownIcon.setFocusableInTouchMode(false);
                arrowDownIcon.setFocusable(false);
                arrowDownIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                return arrowDownIcon;
            // Text button with 13sp text, weight 65 and a stroke color read from a theme key,
            // falling back to the button stroke resource color.
            case 19:
                button = new VButton(contextBridge, null);
                button.setDrawType(1);
                button.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                button.setFontWeight(65);
                button.setStrokeColor(
                        VThemeIconUtils.getThemeColor(contextBridge, "torviria.button.text_color", VResUtils.getColor(contextBridge, com.torviria.widget.button.R.color.torviria_button_stroke_color_rom13_0)));
                button.setClickable(true);
                // Button text only comes from XML; when reached through setAccessoryType, ta is
                // null and the button starts with no text.
                if (ta != null && ta.hasValue(R.styleable.VListHeading_textWidgetStr)) {
                    String buttonText = ta.getString(R.styleable.VListHeading_textWidgetStr);
                    if (button != null) {
                        button.setText(buttonText);
                    }
                }
                // Unlike the arrow widgets the button keeps default layout params, so its size
                // comes from its own measurement within the cap onMeasure sets.
                button.setLayoutParams(lp);
                return button;
        }
        // Unknown types return null with headWidgetType already changed.
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        super.setTitle(title);
    }

    @Override
    public void setDescription(CharSequence description) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        super.setDescription(description);
    }

    @Override
    public void setAccessoryType(int accType) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        View accView = createHeadWidget(null, accType);
        if (accView != null) {
            super.setAccessoryView(4, accView);
        } else {
            super.setAccessoryType(accType);
        }
        // Content-style headings use the content title color unless the global theme is active; a
        // disabled row also has applyAlpha(customView, false) applied so the widget looks dimmed.
        if (accType == 2 || accType == 16 || isContentHeading) {
            if (titleView != null) {
                if (!applyGlobalTheme) {
                    titleView.setTextColor(VResUtils.getColor(contextBridge, R.color.torviria_vlistitem_heading_content_title_color_rom13_0));
                    if (!isEnabled()) {
                        applyAlpha(customView, false);
                    }
                }

            }
        }
    }

    /**
     * 动态变色设置
     */
    @Override
    protected void applyDynamicColor() {
        // Types 2 and 16 and content headings use the base dynamic color logic. Others register
        // callbacks that recolor only the blue right arrow and, in the personal dynamic modes, the
        // title.
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (itemType == 2 || itemType == 16 || isContentHeading) {
            super.applyDynamicColor();
        } else {
            VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
                @Override
                public void setSystemColorRom13AndLess(float alphaPercent) {
                    // Systems at 13 and below: the arrow color list is built from the system
                    // primary color; alphaPercent is not used.
                    int mainColor = VThemeIconUtils.getSystemPrimaryColor();
                    tintArrowIcon(createArrowColorList(mainColor));
                }

                @Override
                public void setMyDynamicColor() {
                    // Personal dynamic color, day mode: neutral shade at index 70; the night
                    // callback below uses index 50.
                    titleView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70));
                }

                @Override
                public void setSystemColorByDayModeRom14(int[] color) {
                    // Day mode on 14 uses color[2] and night mode uses color[1]; both assume the
                    // array has at least three and two entries.
                    tintArrowIcon(createArrowColorList(color[2]));
                }

                @Override
                public void setSystemColorNightModeRom14(int[] color) {
                    tintArrowIcon(createArrowColorList(color[1]));
                }

                @Override
                public void setMyDynamicColorNightMode() {
                    titleView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50));
                }

                @Override
                public void setViewDefaultColor() {
                    // Default path restores the theme main color captured in the constructor; only
                    // overseas builds also reset the title to its primary text color resource.
                    tintArrowIcon(defaultColorList);
                    if (VReflectionUtils.isOverSeas()) {
                        titleView.setTextColor(contextBridge.getResources().getColor(primaryTextColorRes));
                    }
                }
            });
        }
    }

    /**
     * Retints only arrowRightIcon, so it has effect only when the blue right arrow (type 16)
     * exists; other widgets and the built-in arrow keep their colors.
     */
    private void tintArrowIcon(ColorStateList colorStateList) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (arrowRightIcon != null) {
            Drawable drawable = arrowRightIcon.getDrawable();
            drawable = VViewUtils.tintDrawableColor(drawable, colorStateList, PorterDuff.Mode.SRC_IN);
            arrowRightIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Two-entry color list: the enabled-and-pressed state gets mainColor passed through
     * setAlphaComponent with 77, and the empty state set, which matches any state, gives plain
     * mainColor. Entries are matched in order, so the pressed entry must come first.
     */
    private ColorStateList createArrowColorList(int mainColor) {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        int[][] states = {new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, new int[]{}};
        int[] colorList = new int[]{VResUtils.setAlphaComponent(mainColor, 77),
                mainColor};
        ColorStateList arrowColorList = new ColorStateList(states, colorList);
        return arrowColorList;
    }

    /**
     * 额外获取标题view方法
     */
    public TextView getTitleView() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        return titleView;
    }

    /**
     * Equal values return early, so repeated calls do no work; otherwise the new value is stored
     * and applied through updateLoadingView.
     */
    public void setShowLoading(boolean showLoading) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (this.showLoading == showLoading) {
            return;
        }
        this.showLoading = showLoading;
        updateLoadingView();
    }

    /**
     * Does nothing until attached; onAttachedToWindow calls it again, so a value set earlier still
     * takes effect. The spinner is created only once, on the first attached call with loading on,
     * with a square loadingSize bound, and is then only toggled between VISIBLE and GONE, never
     * removed.
     */
    private void updateLoadingView() {
        if (!isAttachedToWindow()) {
            return;
        }
        if (showLoading && isSupportedRom(contextBridge)) {
            if (progressBar == null) {
                progressBar = new VProgressBar(contextBridge, null);
                progressBar.setId(R.id.loading);
                progressBar.setVisibility(GONE);
                // A disabled row disables the new child too, keeping it in step with the other
                // children.
                if (!isEnabled()) {
                    setChildEnabled(progressBar, false);
                }
                addView(progressBar, new ViewGroup.LayoutParams(loadingSize, loadingSize));
            }
        }
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(showLoading ? VISIBLE : GONE);
    }

    @Override
    public void setAccessoryView(int type, View view) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        super.setAccessoryView(type, view);
    }

    @Override
    protected void ensureDescription() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (descriptionView == null) {
            descriptionView = new ClickableSpanTextView(contextBridge, null);
            descriptionView.setId(R.id.summary);
            descriptionView.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(descriptionView, false);
            }
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isAboveVos6 ? 13 : 12);
            int summaryTextColorResId = isAboveVos6 ? R.color.torviria_vlistitem_summary_color_vos7_0 : R.color.torviria_vlistitem_summary_color_rom13_0;
            // The summary color resource may be swapped for a globally themed color through a
            // named identifier lookup; the chosen id is stored in the base field
            // quaternaryTextColorRes.
            quaternaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, summaryTextColorResId, applyGlobalTheme,
                    "preference_summary_text_color", "color", "vivo");
            descriptionView.setTextColor(VResUtils.getColor(contextBridge, quaternaryTextColorRes));
            if (isDomesticStyle) {
                VTextWeightUtils.setTextWeight60(descriptionView);
            } else {
                VTextWeightUtils.setTextWeight55(descriptionView);
            }
            descriptionView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            descriptionView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            descriptionView.setMaxWidth(summaryMaxWidth);
            addView(descriptionView, generateDefaultLayoutParams());
            // On domestic style 16 the summary wraps to at most two lines and ends with an
            // ellipsis, which the two-line checks in onMeasure rely on.
            if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                descriptionView.setMaxLines(2);
                descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLoadingView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (arrowView != null && arrowView.getVisibility() != View.GONE) {
            if (!isSupportedRom(contextBridge)) {
                return;
            }
            // RTL mirrors the end edge to the left: the arrow starts at paddingEnd plus contentEnd
            // instead of ending at width minus both.
            if (isLayoutRtl()) {
                l = getPaddingEnd() + contentEnd;
                layoutViewVertically(arrowView, l, l + arrowView.getMeasuredWidth(), getMeasuredHeight(), arrowPaddingTop);
            } else {
                r = getWidth() - getPaddingEnd() - contentEnd;
                layoutViewVertically(arrowView, r - arrowView.getMeasuredWidth(), r, getMeasuredHeight(), arrowPaddingTop);
            }
        }
        if (customView != null && customView.getVisibility() != View.GONE) {
            if (!isSupportedRom(contextBridge)) {
                return;
            }
            int topSpaceFix = 0;
            if (isLayoutRtl()) {
                l = getPaddingEnd() + contentEnd;
                // Types 16, 17 and 18 pull the widget toward the edge by shrinking the end inset
                // by 14dp or 18dp, clamped at 0. Only the blue arrow gets its own top offset, and
                // the button uses the title offset.
                if (headWidgetType == 16) {
                    topSpaceFix = arrowBluePaddingTop;
                    l = getPaddingEnd() + Math.max(0, (contentEnd - VPixelUtils.dp2Px(contextBridge, 14f)));
                } else if (headWidgetType == 18) {
                    l = getPaddingEnd() + Math.max(0, (contentEnd - VPixelUtils.dp2Px(contextBridge, 18f)));
                } else if (headWidgetType == 17) {
                    l = getPaddingEnd() + Math.max(0, (contentEnd - VPixelUtils.dp2Px(contextBridge, 18f)));
                } else if (headWidgetType == 19) {
                    topSpaceFix = titlePaddingTop;
                }
                layoutViewVertically(customView, l, l + customView.getMeasuredWidth(), getMeasuredHeight(), topSpaceFix);
            } else {
                // Example for type 16 in LTR: width 1080, paddingEnd 0, contentEnd 48 and
                // dp2Px(14) of 42 give r = 1080 - 0 - max(0, 48 - 42) = 1074, so the arrow sits
                // 6px from the edge.
                r = getWidth() - getPaddingEnd() - contentEnd;
                if (headWidgetType == 16) {
                    topSpaceFix = arrowBluePaddingTop;
                    r = getWidth() - getPaddingEnd() - Math.max(0, contentEnd - VPixelUtils.dp2Px(contextBridge, 14f));
                } else if (headWidgetType == 18) {
                    r = getWidth() - getPaddingEnd() - Math.max(0, contentEnd - VPixelUtils.dp2Px(contextBridge, 18f));
                } else if (headWidgetType == 17) {
                    r = getWidth() - getPaddingEnd() - Math.max(0, contentEnd - VPixelUtils.dp2Px(contextBridge, 18f));
                } else if (headWidgetType == 19) {
                    topSpaceFix = titlePaddingTop;
                }
                layoutViewVertically(customView, r - customView.getMeasuredWidth(), r, getMeasuredHeight(), topSpaceFix);
            }
        }
        // The summary sits summaryMarginEnd away from the arrow if it is shown, else from the
        // custom view, else at the plain end inset; the arrow wins if both are shown.
        int summaryMarginEndHorizontal = summaryMarginEnd;
        if (this.descriptionView != null && this.descriptionView.getVisibility() != View.GONE) {
            if (!isSupportedRom(contextBridge)) {
                return;
            }
            int contentR = 0;
            if (isLayoutRtl()) {
                contentR = getPaddingEnd();
                if (arrowView != null && arrowView.getVisibility() != GONE) {
                    contentR = arrowView.getRight() + summaryMarginEndHorizontal;
                } else if (customView != null && customView.getVisibility() != GONE) {
                    contentR = customView.getRight() + summaryMarginEndHorizontal;
                } else {
                    contentR = getPaddingEnd() + contentEnd;
                }
                layoutViewVertically(descriptionView, contentR, contentR + descriptionView.getMeasuredWidth(), getMeasuredHeight(), titlePaddingTop);
            } else {
                contentR = getWidth() - getPaddingEnd();
                // Reads arrowView.getLeft, which the arrow step above has just set in this pass.
                if (arrowView != null && arrowView.getVisibility() != GONE) {
                    contentR = arrowView.getLeft() - summaryMarginEndHorizontal;
                } else if (customView != null && customView.getVisibility() != GONE) {
                    contentR = customView.getLeft() - summaryMarginEndHorizontal;
                } else {
                    contentR = getWidth() - getPaddingEnd() - contentEnd;
                }
                layoutViewVertically(descriptionView, contentR - descriptionView.getMeasuredWidth(), contentR, getMeasuredHeight(), titlePaddingTop);
            }
        }
        int middleMarginHorizontal = middleMargin;
        int iconTitleMarginHorizontal = iconTitleMargin;
        // Title starts at paddingStart plus contentStart and is clipped so it ends at least
        // middleMargin before the summary, or iconTitleMargin before the custom view when no
        // summary is shown.
        if (this.titleView != null && this.titleView.getVisibility() != View.GONE) {
            if (!isSupportedRom(contextBridge)) {
                return;
            }
            if (isLayoutRtl()) {
                l = getWidth() - getPaddingStart() - contentStart - titleView.getMeasuredWidth();
                if (descriptionView != null && descriptionView.getVisibility() != GONE) {
                    final int descriptionViewRight = descriptionView.getRight() + middleMarginHorizontal;
                    if (l < descriptionViewRight) {
                        l = descriptionViewRight;
                    }
                } else if (customView != null && customView.getVisibility() != GONE) {
                    final int customViewRight = customView.getRight() + iconTitleMarginHorizontal;
                    if (l < customViewRight) {
                        l = customViewRight;
                    }
                }
                layoutViewVertically(titleView, l, getWidth() - getPaddingStart() - contentStart, getMeasuredHeight(), titlePaddingTop);
            } else {
                l = getPaddingStart() + contentStart;
                final int paddingRealEnd = getWidth() - getPaddingEnd() - contentEnd;
                // Example: start 48, measured title 600, end limit 1032 gives r = 648; if the
                // summary's left is 600 and middleMargin is 24, r is pulled back to 576.
                r = Math.min(l + titleView.getMeasuredWidth(), paddingRealEnd);
                if (descriptionView != null && descriptionView.getVisibility() != GONE) {
                    final int descriptionViewLeft = descriptionView.getLeft() - middleMarginHorizontal;
                    if (r > descriptionViewLeft) {
                        r = descriptionViewLeft;
                    }
                } else if (customView != null && customView.getVisibility() != GONE) {
                    final int customViewLeft = customView.getLeft() - iconTitleMarginHorizontal;
                    if (r > customViewLeft) {
                        r = customViewLeft;
                    }
                }
                layoutViewVertically(titleView, l, r, getMeasuredHeight(), titlePaddingTop);
            }
        }
        if (progressBar != null && progressBar.getVisibility() != View.GONE) {
            int loadMarginHorizontal = 0;
            if (!isSupportedRom(contextBridge)) {
                return;
            }
            if (isLayoutRtl()) {
                // Without useFLayoutMeasure the spinner follows the title, summaryMarginEnd away
                // from its end; with it the spinner sits at the row's end inset. Both paths read
                // titleView bounds and so assume the title exists.
                if (!useFLayoutMeasure) {
                    loadMarginHorizontal = summaryMarginEndHorizontal;
                    r = titleView.getLeft() - loadMarginHorizontal;
                    layoutViewVertically(progressBar, r - progressBar.getMeasuredWidth(), r, getMeasuredHeight(), loadPaddingTop);
                } else {
                    l = getPaddingEnd() + contentEnd;
                    layoutViewVertically(progressBar, l, l + progressBar.getMeasuredWidth(), getMeasuredHeight(), loadPaddingTop);
                }
            } else if (!useFLayoutMeasure) {
                loadMarginHorizontal = summaryMarginEndHorizontal;
                l = titleView.getRight() + loadMarginHorizontal;
                layoutViewVertically(progressBar, l, l + progressBar.getMeasuredWidth(), getMeasuredHeight(), loadPaddingTop);
            } else {
                r = getWidth() - getPaddingEnd() - contentEnd;
                layoutViewVertically(progressBar, r - progressBar.getMeasuredWidth(), r, getMeasuredHeight(), loadPaddingTop);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isSupportedRom(contextBridge)) {
            // Fallback path: the height spec passed is WRAP_CONTENT (-2), whose mode bits match
            // neither AT_MOST nor EXACTLY, so getDefaultSize returns the suggested minimum height
            // unchanged; the main path below ends the same way.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        if (descriptionView != null && descriptionView.getVisibility() == VISIBLE) {
            measureChild(descriptionView, widthMeasureSpec, heightMeasureSpec);
        }
        if (arrowView != null && arrowView.getVisibility() == VISIBLE) {
            measureChild(arrowView, widthMeasureSpec, heightMeasureSpec);
        }

        int contentAvailableWidth = 0;
        if (customView != null && customView.getVisibility() != GONE) {
            // Custom view may take at most half of the width after middleMargin and both content
            // insets; for example (1080 - 24 - 48 - 48) * 0.5 = 480, passed as an AT_MOST spec.
            contentAvailableWidth = (int) ((getMeasuredWidth() - middleMargin - contentStart - contentEnd) * 0.5f);
            int customWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentAvailableWidth, MeasureSpec.AT_MOST);
            measureChild(customView, customWidthMeasureSpec, heightMeasureSpec);
        }

        if (progressBar != null && progressBar.getVisibility() != GONE) {
            measureChild(progressBar, widthMeasureSpec, heightMeasureSpec);
        }

        if (titleView != null && titleView.getVisibility() != GONE) {
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        }

        int leftTextWidth = 0;
        if (titleView != null && titleView.getVisibility() != GONE) {
            // Single-line text widths from measureTextWidth, not the measured view widths; hidden
            // views count as 0.
            leftTextWidth = (int) measureTextWidth(titleView);
        }
        int summaryWidth = 0;
        if (descriptionView != null && descriptionView.getVisibility() != GONE) {
            summaryWidth = (int) measureTextWidth(descriptionView);
        }
        if (debugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", " leftTextWidth:" + leftTextWidth + " summaryWidth:" + summaryWidth + " text:" + titleView.getText());
        }

        int summaryMarginEndHorizontal = summaryMarginEnd;
        int loadHorizontalPadding = 0;
        if (progressBar != null && progressBar.getVisibility() == VISIBLE) {
            // Spinner space adds summaryMarginEnd as a gap only when the spinner follows the
            // title, which happens when useFLayoutMeasure is off.
            loadHorizontalPadding = !useFLayoutMeasure ? progressBar.getMeasuredWidth() + summaryMarginEndHorizontal : progressBar.getMeasuredWidth();
        }

        // Example: contentStart 48, contentEnd 48, no spinner, accessory 60, a visible summary
        // with itemType 2 and summaryMarginEnd 12, plus one middleMargin of 24 gives 192, so a
        // 1080 row leaves 888 for the texts.
        int usedWidth = contentStart + contentEnd + loadHorizontalPadding + getAccessoryWidth();
        if (this.descriptionView != null && this.descriptionView.getVisibility() == VISIBLE) {
            usedWidth += itemType == 1 ? 0 : summaryMarginEndHorizontal;
        }
        int middleMarginHorizontal = middleMargin;
        // The else-if chain adds middleMargin at most once, whichever of spinner, custom view or
        // summary is visible first.
        if (progressBar != null && progressBar.getVisibility() != GONE) {
            usedWidth += middleMarginHorizontal;
        } else if (customView != null && customView.getVisibility() != GONE) {
            usedWidth += middleMarginHorizontal;
        } else if (this.descriptionView != null && this.descriptionView.getVisibility() != GONE) {
            usedWidth += middleMarginHorizontal;
        }
        int mContentWidth = getMeasuredWidth();
        int availableWidth = mContentWidth - usedWidth;
        if (debugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", "usedWidth:" + usedWidth + " listContentWidth:" + mContentWidth + " availableWidth:" + availableWidth + " text:" + titleView.getText());
        }

        // Cap for the shorter text when the longer one wraps to more than two lines; 35 percent of
        // 888 rounds to 311.
        int maxLength = Math.round(availableWidth * 0.35f);
        int maxWidth;
        int line;
        int mod;
        // Overflow branch only when the two texts together exceed the space and at least one alone
        // fills it; if the sum overflows but each fits alone, the proportional branch below
        // handles it.
        if (leftTextWidth + summaryWidth > availableWidth && (leftTextWidth >= availableWidth || summaryWidth >= availableWidth)) {
            // Both overflow: each text gets half the space, for example 444 of 888.
            if (leftTextWidth >= availableWidth && summaryWidth >= availableWidth) {
                int halfWidth = Math.round(availableWidth * 0.5f);
                titleView.setMaxWidth(halfWidth);
                measureTextView(titleView, halfWidth);
                if (descriptionView != null) {
                    descriptionView.setMaxWidth(halfWidth);
                    measureTextView(descriptionView, halfWidth);
                }
                if (debugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "divide equally:" + halfWidth + " summaryHeight:" + (descriptionView != null ? descriptionView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else if (leftTextWidth >= availableWidth) {
                maxWidth = availableWidth - summaryWidth;
                line = leftTextWidth / maxWidth;
                mod = leftTextWidth % maxWidth;
                // Two lines or fewer, with exactly two only when the remainder is 0, keeps the
                // shorter text at full width.
                if (line <= 2 && (line != 2 || mod == 0)) {
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(summaryWidth);
                        measureTextView(descriptionView, summaryWidth);
                    }
                } else if (summaryWidth > maxLength) {
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(maxLength);
                        measureTextView(descriptionView, maxLength);
                    }
                    maxWidth = availableWidth - maxLength;
                } else {
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(summaryWidth);
                        measureTextView(descriptionView, summaryWidth);
                    }
                }

                titleView.setMaxWidth(maxWidth);
                measureTextView(titleView, maxWidth);
                if (debugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "leftTextWidth >= availableWidth line:" + line + " mod:" + mod + " summaryWidth:" + summaryWidth + " maxLength:" + maxLength + " maxWidth:" + maxWidth + " summaryHeight:" + (descriptionView != null ? descriptionView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else {
                // Mirror of the branch above with roles swapped: the summary overflows, and the
                // title is capped at maxLength only when the summary would need more than two
                // lines and the title is wider than maxLength.
                maxWidth = availableWidth - leftTextWidth;
                line = summaryWidth / maxWidth;
                mod = summaryWidth % maxWidth;
                if (line <= 2 && (line != 2 || mod == 0)) {
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                } else if (leftTextWidth > maxLength) {
                    titleView.setMaxWidth(maxLength);
                    measureTextView(titleView, maxLength);
                    maxWidth = availableWidth - maxLength;
                } else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                }
                if (descriptionView != null) {
                    descriptionView.setMaxWidth(maxWidth);
                    measureTextView(descriptionView, maxWidth);
                }
                if (debugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "summaryWidth >= availableWidth line:" + line + " mod:" + mod + " summaryWidth:" + summaryWidth + " maxLength:" + maxLength + " maxWidth:" + maxWidth + " summaryHeight:" + (descriptionView != null ? descriptionView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            }
        } else {
            // Proportional branch: the shorter text keeps its width up to half the space and the
            // longer text gets the rest. Example with 300 available, title 200 and summary 180:
            // remainWidth 150, summary capped to 150 and title given 150.
            boolean isTitleLayoutLonger = leftTextWidth >= summaryWidth;
            // Half the space rounded, for example 150 of 300.
            int remainWidth = Math.round(availableWidth * 0.5f);
            if (isTitleLayoutLonger) {
                if (summaryWidth > remainWidth) {
                    maxWidth = availableWidth - remainWidth;
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(remainWidth);
                        measureTextView(descriptionView, remainWidth);
                    }
                } else {
                    maxWidth = availableWidth - summaryWidth;
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(summaryWidth);
                        measureTextView(descriptionView, summaryWidth);
                    }
                }
                titleView.setMaxWidth(maxWidth);
                measureTextView(titleView, maxWidth);
                if (debugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "isTitleLayoutLonger summaryWidth:" + summaryWidth + " maxLength:" + remainWidth + " maxWidth:" + maxWidth + " summaryHeight:" + (descriptionView != null ? descriptionView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else {
                if (leftTextWidth > remainWidth) {
                    maxWidth = availableWidth - remainWidth;
                    titleView.setMaxWidth(remainWidth);
                    measureTextView(titleView, remainWidth);
                } else {
                    maxWidth = availableWidth - leftTextWidth;
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                }
                if (descriptionView != null) {
                    descriptionView.setMaxWidth(maxWidth);
                    measureTextView(descriptionView, maxWidth);
                }
                if (debugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "TitleLayoutLess leftTextWidth:" + leftTextWidth + " maxLength:" + remainWidth + " maxWidth:" + maxWidth + " summaryHeight:" + (descriptionView != null ? descriptionView.getMeasuredHeight() : 0) + " text:" + titleView.getText() + " titleWidth:" + titleView.getMeasuredWidth());
                }
            }
        }

        // Extra top and bottom indents from the base raise the baseline height; both are added
        // again to each height below.
        int increasePaddingTop = primaryIndent;
        int increasePaddingBottom = secondaryIndent;
        if (increasePaddingTop != 0 || increasePaddingBottom != 0) {
            setMinimumHeight((minHeight + increasePaddingTop + increasePaddingBottom));
            if (debugOn) {
                VLogUtils.i("vlistitem_6.1.0.1", "increasePaddingTop: " + VPixelUtils.px2dp(increasePaddingTop) + "mItemIncreasePaddingBottom: " + VPixelUtils.px2dp(increasePaddingBottom) + " getMinimumHeight:" + VPixelUtils.px2dp(getMinimumHeight()));
            }
        }
        // Replaces, rather than maxes, the minimum set just above with title height plus the row's
        // own padding, the min-height paddings and the indents; it assumes titleView exists, which
        // initChildren provides.
        if (titleView.getVisibility() != View.GONE) {
            int titleHeight = titleView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() + minHeightPaddingBottom + minHeightPaddingTop;
            setMinimumHeight(titleHeight + increasePaddingTop + increasePaddingBottom);
        }
        if (this.descriptionView != null && this.descriptionView.getVisibility() != View.GONE) {
            // Summary and custom view heights only raise the minimum, and unlike the title they
            // omit the row's top and bottom padding.
            int summaryHeight = descriptionView.getMeasuredHeight() + minHeightPaddingBottom + minHeightPaddingTop;
            setMinimumHeight(Math.max(summaryHeight + increasePaddingTop + increasePaddingBottom, getMinimumHeight()));
        }
        if (customView != null && customView.getVisibility() != View.GONE) {
            int customHeight = customView.getMeasuredHeight() + minHeightPaddingBottom + minHeightPaddingTop;
            setMinimumHeight(Math.max(customHeight + increasePaddingTop + increasePaddingBottom, getMinimumHeight()));
        }
        // Width follows the parent spec; height ends up as the suggested minimum height, which
        // comes from the minimum height set above.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Runs only when the base needsRefresh flag is set and clears it first, so each flag set
        // triggers one reload. Visible arrows get their images from resources again, replacing any
        // symbol drawable; the up and down arrows are retinted with the shared arrowColorRes
        // unless the global theme is active.
        if (needsRefresh) {
            needsRefresh = false;

            if (arrowRightIcon != null && arrowRightIcon.getVisibility() == View.VISIBLE) {
                // The blue arrow is reset to its plain resource without the palette or tint
                // applied in createHeadWidget.
                arrowRightIcon.setImageResource(arrowRightResId);
            }

            if (arrowUpIcon != null && arrowUpIcon.getVisibility() == View.VISIBLE) {
                Drawable drawable = VResUtils.getDrawable(contextBridge, arrowUpResId);
                if (!applyGlobalTheme) {
                    drawable = VViewUtils.tintDrawableColor(drawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                    arrowUpIcon.setImageDrawable(drawable);
                } else {
                    arrowUpIcon.setImageDrawable(drawable);
                }
            }
            if (arrowDownIcon != null && arrowDownIcon.getVisibility() == View.VISIBLE) {
                Drawable drawable = VResUtils.getDrawable(contextBridge, arrowDownResId);
                if (!applyGlobalTheme) {
                    drawable = VViewUtils.tintDrawableColor(drawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                    arrowDownIcon.setImageDrawable(drawable);
                } else {
                    arrowDownIcon.setImageDrawable(drawable);
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Each time the view becomes visible, dynamic colors are reapplied so they follow system
        // color changes made while it was hidden.
        if (visibility == View.VISIBLE) {
            applyDynamicColor();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        int type = itemType;
        if (customView != null && (type == 2 || type == 16
                || type == 18 || type == 17)) {
            applyAlpha(customView, enabled);
        }
    }

    @Override
    protected void updateItemStyle() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
    }

    @Override
    protected void initChildren() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        titlePaddingTop = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_title_padding_top);
        arrowPaddingTop = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_arrow_padding_top);
        loadPaddingTop = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_load_padding_top);
        arrowBluePaddingTop = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_heading_arrow_blue_padding_top);
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (this.titleView == null) {
            this.titleView = new ClickableSpanTextView(contextBridge, null);
            // With native ids enabled the title takes the platform title id, so code looking up
            // the platform id finds it; otherwise the library id is used.
            if (isNativeIdEnabled(contextBridge)) {
                titleView.setId(android.R.id.title);
            } else {
                titleView.setId(R.id.title);
            }
            titleView.setVisibility(View.GONE);
            // Sizes in sp: domestic style gives 14 for overseas phones and 13 otherwise; other
            // styles give 14 overseas, else 12 on pad and 13 on phone.
            if (isDomesticStyle) {
                if (VReflectionUtils.isOverSeas() && !isPad) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
            } else {
                if (VReflectionUtils.isOverSeas()) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isPad ? 12 : 13);
                }
            }
            if (!isEnabled()) {
                setChildEnabled(titleView, false);
            }
            // Title color resource depends on domestic style 16, then may be replaced by a
            // globally themed color; the result is stored in primaryTextColorRes, which the
            // default-color callback reads later.
            int primaryTextColor = VRomVersionUtils.isDomesticStyle16(contextBridge) ? R.color.torviria_vlistitem_heading_title_color_rom15_0 : R.color.torviria_vlistitem_heading_title_color_rom13_0;
            primaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, primaryTextColor, applyGlobalTheme,
                    "vigour_text_color_primary_light", "color", "vivo");
            titleView.setTextColor(VResUtils.getColor(contextBridge, primaryTextColorRes));
            // Overseas builds use a custom weight of 500; others use the 65 weight helper.
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(titleView, 500);
            } else {
                VTextWeightUtils.setTextWeight65(titleView);
            }
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
            lp.width = 0;
            addView(titleView, lp);
            // On domestic style 16 the title wraps to at most two lines with an end ellipsis,
            // matching the two-line rule onMeasure uses when dividing width.
            if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
