/*
 * Builds one list row from a leading icon, a title that can stack summaryView and subtitleView
 * beneath it, a trailing descriptionView, a trailing arrow, switch or custom view, and a badge
 * beside the title. The constructor reads styled attributes and creates most child views on
 * demand, each starting GONE. onMeasure measures the children, splits the free width between the
 * leading text column and descriptionView, then sets vertical padding and a minimum height.
 * onLayout places children in an order where later steps read the bounds of earlier ones. When
 * isSupportedRom is false, the constructor installs a FallbackHelper and the shown methods return
 * early or return null.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;

import java.util.Locale;

import app.beldedex.ClickSelectorDrawable;
import fallback.FallbackHelper;
import symbol.SymbolDrawableFactory;

public class VListContent extends VListBase {
    /**
     * Corner radius from the card-style dimension, loaded by initChildren. onVisibilityChanged
     * applies a new system radius to a card only while drawnCornerRadius still equals this value,
     * so a radius that differs from the default is left alone.
     */
    private float defaultCornerRadius;
    /**
     * Color resource id for the pressed state, stored by setSelectorColors and resolved again by
     * onConfigurationChanged so the selector follows theme changes. Together with selectorColorEnd
     * it takes effect only when at least one of the two resolves to a nonzero color.
     */
    private int selectorColor = 0;
    /**
     * Color resource id for the selector background, paired with selectorColor and handled the
     * same way.
     */
    private int selectorColorEnd = 0;
    /**
     * Bottom padding that updateTitlePosition gives the title while both title and summaryView are
     * visible, in place of the font padding it turns off.
     */
    private int titleSubtitlePadding = 0;
    /**
     * Background drawable for touch feedback, created lazily by showItemSelectorWithColor or
     * setSelectorColors and then reused; onVisibilityChanged and onConfigurationChanged update it
     * in place rather than replacing it.
     */
    private ClickSelectorDrawable itemSelector;
    /**
     * Starts true. The showItemSelector attribute can turn it off, after which showItemSelector
     * and showItemSelectorWithColor clear the background instead of installing itemSelector.
     */
    private boolean isSelectable = true;
    /**
     * Read from VRomVersionUtils in the constructor. It selects text sizes, which width-splitting
     * branch onMeasure takes, whether the badge width is subtracted from the available width, and
     * whether customView limits summaryView in onLayout.
     */
    private boolean isDomesticStyle16 = false;
    // Set by the isNativeId attribute: title and description take android.R.id.title and summary.
    private boolean useNativeId;
    /** The arrow symbol is drawn on the fast path and follows theme changes on its own. */
    private boolean fastDraw;
    /**
     * Read from the isAutoRefreshEnabled attribute and passed with fastDraw to
     * SymbolDrawableFactory when the arrow drawable is built; that is the only place it is
     * consulted.
     */
    private boolean autoRefreshEnabled;
    /**
     * Set, and shared with fallbackBase, only when isSupportedRom is false; the supported path
     * leaves it null.
     */
    private FallbackHelper fallbackHelper;
    /**
     * Top and bottom padding for a row whose text may wrap. onMeasure starts from this value and
     * replaces it with singleLinePadding or 0 when the text stays on one line.
     */
    private int multilinePadding;
    /**
     * Smaller vertical padding for text that stays on one line. onMeasure picks it for two-line
     * rows whose texts fit beside each other, and for overseas single-line rows without a switch.
     */
    private int singleLinePadding;
    /**
     * Minimum height for a single-line row. onMeasure uses it on tablets outside domestic style
     * 16, and for rows with no icon whose itemType is 1 or 2.
     */
    private int singleLineMinHeight;
    /**
     * Default minimum height for a single-line row, used whenever the conditions for
     * singleLineMinHeight do not hold.
     */
    private int singleLineWithIconMinHeight;
    /**
     * Minimum height when both the title and summaryView are visible.
     */
    private int multilineMinHeight;
    /**
     * Language code seen last. onConfigurationChanged compares the new language with it, so line
     * spacing is recomputed only when the language actually changes.
     */
    private String currentLanguage;
    /**
     * Passed to layoutChildView as topMargin for the arrow only. By the centering formula there,
     * it moves the arrow down by half this value relative to true centering.
     */
    private int arrowPaddingTop;
    /**
     * Gap between the title and subtitleView, and again between subtitleView and summaryView.
     * onMeasure and onLayout both count it twice when the three lines are stacked.
     */
    private int descriptiveTitlePaddingTop;

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is looked up for this view.
     */
    public VListContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // On an unsupported ROM nothing below runs: no dimensions are read, no child views are
        // created and no TypedArray is obtained, so the helper in fallbackBase is the only state
        // set.
        if (!isSupportedRom(context)) {
            fallbackBase = fallbackHelper = new FallbackHelper();
            return;
        }
        // Cached once. ensureDescription, the descriptive title setup, onMeasure and onLayout all
        // read this field instead of querying again.
        isDomesticStyle16 = VRomVersionUtils.isDomesticStyle16(contextBridge);
        // Each dimension below has a tablet and a phone variant chosen by isPad. onMeasure later
        // combines them into the row's padding and minimum height.
        multilinePadding = VResUtils.getDimensionPixelSize(context, isPad ? R.dimen.torviria_vlistitem_content_muliline_pad_padding_rom16_0 : R.dimen.torviria_vlistitem_content_muliline_padding_rom13_5);
        singleLinePadding = VResUtils.getDimensionPixelSize(context, isPad ? R.dimen.torviria_vlistitem_content_singleline_pad_padding_rom13_5 : R.dimen.torviria_vlistitem_content_singleline_padding_rom13_5);
        singleLineMinHeight = VResUtils.getDimensionPixelSize(context, isPad ? R.dimen.torviria_vlistitem_content_singleline_pad_min_height_rom13_5 : R.dimen.torviria_vlistitem_content_singleline_min_height_rom13_5);
        singleLineWithIconMinHeight = VResUtils.getDimensionPixelSize(context, isPad ? R.dimen.torviria_vlistitem_content_singleline_with_icon_pad_min_height_rom16_0 : R.dimen.torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5);
        multilineMinHeight = VResUtils.getDimensionPixelSize(context, isPad ? R.dimen.torviria_vlistitem_content_multiline_pad_min_height_rom13_5 : R.dimen.torviria_vlistitem_content_multiline_min_height_rom13_5);
        titleSubtitlePadding = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_title_subtitle_font_padding_rom13_5);
        descriptiveTitlePaddingTop = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_content_descriptive_title_padding_top);
        // The starting language, so a configuration change that keeps the same language does not
        // redo line spacing.
        currentLanguage = Locale.getDefault().getLanguage();
        arrowPaddingTop = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_content_arrow_padding_top);
        // Every attribute read below is guarded by hasValue, so absent attributes keep the
        // defaults from field initializers or the base class. The array is recycled once all reads
        // are done.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.VListContent, defStyleAttr, 0);
        // Read before the arrow is built, because the symbol drawable receives fastDraw and
        // autoRefreshEnabled when it is created.
        if (attributeArray.hasValue(R.styleable.VListContent_isFastDraw)) {
            fastDraw = attributeArray.getBoolean(R.styleable.VListContent_isFastDraw, false);
        }
        if (attributeArray.hasValue(R.styleable.VListContent_isAutoRefreshEnabled)) {
            autoRefreshEnabled = attributeArray.getBoolean(R.styleable.VListContent_isAutoRefreshEnabled, false);
        }
        // The arrow is created once, GONE, and added as a child. It takes no space until something
        // shows it, since onMeasure measures the arrow only when it is visible.
        if (isSupportedRom(contextBridge) && arrowView == null) {
            arrowView = new ImageView(contextBridge);
            arrowView.setId(R.id.arrow);
            arrowView.setVisibility(GONE);
            // A disabled row passes its disabled state to each child it creates, here and in every
            // other child creation path in this class.
            if (!isEnabled()) {
                setChildEnabled(arrowView, isEnabled());
            }

            int arrowResId;
            // Drawable choice: when isGreaterThanVos6_0 holds, the newest arrow is used; otherwise
            // useFLayoutMeasure selects the rom14_0 arrow, and anything else gets the rom13_0
            // arrow.
            if (VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
                arrowResId = R.drawable.torviria_vlistitem_content_icon_arrow_right_normal_vos7_0;
            } else if (useFLayoutMeasure) {
                arrowResId = R.drawable.torviria_vlistitem_content_icon_arrow_right_normal_rom14_0;
            } else {
                arrowResId = R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
            }
            // Without the global theme and with useFLayoutMeasure, the arrow is built directly
            // from the chosen resource and wrapped by the symbol factory. Otherwise
            // getGlobalIdentifier resolves the resource, which may swap it for a themed one.
            if (!applyGlobalTheme && useFLayoutMeasure) {
                arrowDrawableRes = arrowResId;
                Drawable drawable = VResUtils.getDrawable(contextBridge, arrowResId);
                Drawable tintedDrawable;
                // Domestic style 16 keeps the drawable's own colors. Other styles record
                // arrowColorRes and tint with SRC_IN, which replaces the drawable's color while
                // keeping its alpha shape.
                if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                    tintedDrawable = drawable;
                } else {
                    arrowColorRes = R.color.torviria_vlistitem_arrow_color_rom13_0;
                    tintedDrawable = VViewUtils.tintDrawableColor(
                            drawable, ColorStateList.valueOf(
                                    VResUtils.getColor(contextBridge, arrowColorRes)
                            ), PorterDuff.Mode.SRC_IN
                    );
                }
                // The factory receives the tinted drawable along with the symbol type, the color
                // type and the apply flags, plus fastDraw and autoRefreshEnabled. Its result is
                // cast to Drawable before it goes on the arrow.
                SymbolDrawableFactory symbolFactory = SymbolDrawableFactory.getInstance();
                SymbolDrawableFactory.SymbolDrawableParams symbolParams = new SymbolDrawableFactory.SymbolDrawableParams();
                symbolParams.setSymbolCode(1074472);
                symbolParams.setSymbolType(SymbolType.VLISTITEM_ARROW);
                symbolParams.setColorType(ColorType.ICON_G6);
                symbolParams.setApplyColor(true);
                symbolParams.setApplySymbol(true);
                symbolParams.setDrawable(tintedDrawable);
                Drawable symbolDrawable = (Drawable) symbolFactory.createDrawable(contextBridge, symbolParams, fastDraw, autoRefreshEnabled);
                arrowView.setImageDrawable(symbolDrawable);
            } else {
                // arrowDrawableRes takes the identifier returned here rather than arrowResId, so
                // code that reads the field later sees the resource actually shown.
                arrowDrawableRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, arrowResId, true,
                        "vigour_ic_btn_arrow_light", "drawable", "vivo");
                arrowView.setImageResource(arrowDrawableRes);
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vlistitem_6.1.0.1", "mFastDraw: " + fastDraw + ", mAutoRefreshEnabled: " + autoRefreshEnabled);
            }
            // Added with default layout params like the other created children; onMeasure measures
            // it through childMeasure.
            ViewGroup.LayoutParams arrowlayoutParams = generateDefaultLayoutParams();
            addView(arrowView, arrowlayoutParams);
        }
        // setIconDrawable creates the icon through ensureInitialized and hides it when the
        // drawable is null.
        if (attributeArray.hasValue(R.styleable.VListContent_icon)) {
            int resId = attributeArray.getResourceId(R.styleable.VListContent_icon, 0);
            setIconDrawable(VResUtils.getDrawable(contextBridge, resId));
        }
        if (attributeArray.hasValue(R.styleable.VListContent_icon_size)) {
            // The size is an integer in dp that setIconSize converts to pixels; zero and negative
            // values leave the icon's size untouched.
            int iconSize = attributeArray.getInt(R.styleable.VListContent_icon_size, -1);
            if (iconSize > 0) {
                setIconSize(iconSize);
            }
        }
        // Title and subtitle are applied before the descriptive title, because that step checks
        // that both titleView and summaryView are already visible.
        if (attributeArray.hasValue(R.styleable.VListContent_title)) {
            setTitle(attributeArray.getText(R.styleable.VListContent_title));
        }
        // setSubtitle creates summaryView only for non-empty text, so an empty subtitle attribute
        // leaves it absent.
        if (attributeArray.hasValue(R.styleable.VListContent_subtitle)) {
            setSubtitle(attributeArray.getText(R.styleable.VListContent_subtitle));
        }
        if (attributeArray.hasValue(R.styleable.VListContent_descriptiveTitle)) {
            CharSequence descriptiveTitle = attributeArray.getText(R.styleable.VListContent_descriptiveTitle);
            // The descriptive title is honored only in domestic style 16 with a visible title and
            // a visible summaryView; otherwise the attribute is read and dropped. For example, a
            // row whose subtitle attribute is empty never gets a subtitleView.
            if (isDomesticStyle16 && titleView != null && titleView.getVisibility() == VISIBLE && summaryView != null && summaryView.getVisibility() == VISIBLE) {
                // subtitleView is built only once and only for non-empty text. It stays GONE until
                // the visibility step below.
                if (!TextUtils.isEmpty(descriptiveTitle) && subtitleView == null) {
                    subtitleView = new ClickableSpanTextView(contextBridge, null);
                    subtitleView.setId(R.id.descriptiveTitle);
                    subtitleView.setVisibility(GONE);
                    if (!isEnabled()) {
                        setChildEnabled(subtitleView, false);
                    }

                    // Text size: overseas builds use 12sp on tablets and 15sp on phones; other
                    // builds use 12sp.
                    if (VReflectionUtils.isOverSeas()) {
                        if (isPad) {
                            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        } else {
                            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        }
                    } else {
                        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                    // The color resource, possibly swapped for a global theme color, is kept in
                    // tertiaryTextColorRes before it is resolved for the text.
                    tertiaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, R.color.torviria_vlistitem_subtitle_color_rom13_0, applyGlobalTheme, "vigour_preference_summary_ex_text_color", "color", "vivo");
                    subtitleView.setTextColor(VResUtils.getColor(contextBridge, tertiaryTextColorRes));
                    // Line spacing is set here and recomputed by onConfigurationChanged when the
                    // language changes.
                    VTextUtils.adjustLineSpace(contextBridge, subtitleView, 4.5f);
                    if (VReflectionUtils.isOverSeas()) {
                        VTextWeightUtils.setTextWeightCustom(subtitleView, 500);
                    } else {
                        VTextWeightUtils.setTextWeight60(subtitleView);
                    }
                    subtitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    subtitleView.setTextDirection(TEXT_DIRECTION_LOCALE);
                    ViewGroup.LayoutParams subtitlelayoutParams = generateDefaultLayoutParams();
                    addView(subtitleView, subtitlelayoutParams);
                }
                // Visibility follows the text, so an empty descriptive title hides an existing
                // subtitleView.
                if (subtitleView != null) {
                    subtitleView.setVisibility(!TextUtils.isEmpty(descriptiveTitle) ? VISIBLE : GONE);
                    subtitleView.setText(descriptiveTitle);
                }
            }
        }
        // The badge is created only when shown, so a false value with no badge view changes
        // nothing.
        boolean showBadge = attributeArray.getBoolean(R.styleable.VListContent_showBadge, false);
        setShowBadge(showBadge);
        // setDescription passes the text to the base class, which handles descriptionView.
        if (attributeArray.hasValue(R.styleable.VListContent_summary)) {
            setDescription(attributeArray.getText(R.styleable.VListContent_summary));
        }
        // contentWidgetType defaults to 1. Type 4 installs a layout and also needs widgetLayout;
        // without it no accessory is set. Any other type goes to setAccessoryType.
        if (attributeArray.hasValue(R.styleable.VListContent_contentWidgetType)) {
            int contentType = attributeArray.getInt(R.styleable.VListContent_contentWidgetType, 1);
            if (contentType == 4) {
                if (attributeArray.hasValue(R.styleable.VListContent_widgetLayout)) {
                    int tmpLayoutId = attributeArray.getResourceId(R.styleable.VListContent_widgetLayout, 0);
                    setAccessoryLayout(contentType, tmpLayoutId);
                }
            } else {
                setAccessoryType(contentType);
            }
        }
        // A true value installs the selector now. A false value only clears isSelectable, which
        // makes later selector calls remove the background.
        if (attributeArray.hasValue(R.styleable.VListContent_showItemSelector)) {
            isSelectable = attributeArray.getBoolean(R.styleable.VListContent_showItemSelector, false);
            if (isSelectable) {
                showItemSelector();
            }
        }
        // Runs after isSelectable is read, so with showItemSelector false this call clears the
        // background instead of installing a ripple in the given color.
        if (attributeArray.hasValue(R.styleable.VListContent_showItemSelectorColor)) {
            int rippleColor = attributeArray.getColor(R.styleable.VListContent_showItemSelectorColor, -1);
            showItemSelectorWithColor(rippleColor);
        }
        // A nonzero card style turns off the divider before applyStyle runs; style 0 leaves both
        // untouched.
        if (attributeArray.hasValue(R.styleable.VListContent_vlistitem_card_style)) {
            int cardStyle = attributeArray.getInt(R.styleable.VListContent_vlistitem_card_style, 0);
            if (cardStyle != 0) {
                showDivider = false;
                applyStyle(cardStyle);
            }
        }
        if (attributeArray.hasValue(R.styleable.VListContent_isNativeId)) {
            // descriptionView may not exist yet. ensureDescription reads useNativeId when it
            // creates one, so both paths give it android.R.id.summary.
            useNativeId = attributeArray.getBoolean(R.styleable.VListContent_isNativeId, false);
            if (useNativeId) {
                // A titleView that already exists is renamed here. One created later picks the
                // native id in initChildren from useNativeId.
                if (titleView != null) {
                    titleView.setId(android.R.id.title);
                }
                if (descriptionView != null) {
                    descriptionView.setId(useNativeId ? android.R.id.summary : R.id.summary);
                }
            }
        }
        // The margin is written, and a layout requested, only when it differs from the current
        // value.
        if (attributeArray.hasValue(R.styleable.VListContent_vmarginIconAndNaviIcon)) {
            int iconMarginNaviIcon = attributeArray.getDimensionPixelSize(R.styleable.VListContent_vmarginIconAndNaviIcon, 0);
            if (isSupportedRom(contextBridge) && iconNaviIconMargin != iconMarginNaviIcon) {
                iconNaviIconMargin = iconMarginNaviIcon;
                requestLayout();
            }
        }
        // Recycled after the last read; attributeArray must not be read after this point.
        attributeArray.recycle();
    }

    /**
     * Sets all three corner radius fields to the card-style default, so the check in
     * onVisibilityChanged that drawnCornerRadius equals defaultCornerRadius holds until another
     * radius is drawn. Then it creates the title view once, GONE, with size, color, weight and
     * gravity chosen by style, region and device.
     */
    @Override
    protected final void initChildren() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        defaultCornerRadius = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_card_style_corner);
        cornerRadius = defaultCornerRadius;
        drawnCornerRadius = defaultCornerRadius;
        if (isSupportedRom(contextBridge) && titleView == null) {
            titleView = new ClickableSpanTextView(contextBridge, null);
            // The native id is used when either the isNativeId flag or isNativeIdEnabled asks for
            // it.
            if (useNativeId || isNativeIdEnabled(contextBridge)) {
                titleView.setId(android.R.id.title);
            } else {
                titleView.setId(R.id.title);
            }
            titleView.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(titleView, isEnabled());
            }
            // Title size: domestic style 16 gives 16sp, except 17sp for overseas phones. Other
            // styles give 17sp overseas, otherwise 15sp on tablets and 16sp on phones.
            if (this.isDomesticStyle16) {
                if (VReflectionUtils.isOverSeas()) {
                    if (isPad) {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    } else {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    }
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                if (VReflectionUtils.isOverSeas()) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isPad ? 15f : 16f);
                }
            }

            // Tablets and useFLayoutMeasure rows share the rom14_0 title color; other rows use the
            // rom13_0 color.
            int titleColorResId;
            if (isPad || useFLayoutMeasure) {
                titleColorResId = R.color.torviria_vlistitem_content_title_color_rom14_0;
            } else {
                titleColorResId =
                        R.color.torviria_vlistitem_content_title_color_rom13_0;
            }
            // The resolved identifier is kept in primaryTextColorRes; setTitleColorResId later
            // overwrites the same field.
            primaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(this.contextBridge, titleColorResId,
                    applyGlobalTheme, "vigour_text_color_primary_light", "color",
                    "vivo");
            titleView.setTextColor(VResUtils.getColor(contextBridge, primaryTextColorRes));
            VTextUtils.adjustLineSpace(contextBridge, titleView, 4.5f);
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(titleView, 400);
            } else {
                VTextWeightUtils.setTextWeight60(titleView);
            }
            // Start gravity with locale text direction keeps the title on the leading side in both
            // LTR and RTL layouts.
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setTextDirection(TEXT_DIRECTION_LOCALE);
            ViewGroup.LayoutParams titlelayoutParams = generateDefaultLayoutParams();
            addView(titleView, titlelayoutParams);
        }
    }

    /**
     * Centers the child vertically within the given height, shifted down by topMargin.
     */
    private void layoutChildView(View child, int start, int end, int height, int topMargin) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        int childHeight = child.getMeasuredHeight();
        child.getMeasuredWidth();
        // Worked example: height 200, child 40, primaryIndent 10, secondaryIndent 0 and topMargin
        // 4 give (200 - 40 - 10 - 0 - 4) / 2 + 10 + 4 = 87, so the child spans 87 to 127. This
        // centers the child between primaryIndent and height minus secondaryIndent, then moves it
        // down by half of topMargin.
        int top = (height - childHeight - primaryIndent - secondaryIndent - topMargin) / 2 + primaryIndent + topMargin;
        // A customView whose height is MATCH_PARENT skips centering and fills from the top padding
        // to the bottom padding. That padding is what onMeasure set from itemSpacing.
        if (child == customView && child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            top = getPaddingTop();
            childHeight = height - getPaddingTop() - getPaddingBottom();
        }
        // The horizontal extent comes from the caller's start and end, not from the child's
        // measured width.
        child.layout(start, top, end, top + childHeight);
    }

    /**
     * Places children in a fixed order: icon, arrow, customView, switch, descriptionView, title,
     * summaryView, subtitleView, then badge. The order matters: descriptionView reads the trailing
     * widgets' edges, the title reads the icon, summaryView and subtitleView re-place the title
     * and read the trailing views, and the badge reads the title's final position. When both
     * summaryView and subtitleView are attached, step 3.3 overwrites the title and summaryView
     * positions set in step 3.2.
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }

        // step 1, draw icon
        if (isViewAttached(icon) && isSupportedRom(contextBridge)) {
            // In RTL the icon hugs the right edge, inset by padding start and contentStart.
            // Example: width 1000, padding start 16, contentStart 24 and icon width 48 give 912 to
            // 960; in LTR the same numbers give 40 to 88.
            if (isLayoutRtl()) {
                int iconEnd = getWidth() - getPaddingStart() - contentStart;
                int iconStart = iconEnd - icon.getMeasuredWidth();
                layoutChildView(icon, iconStart, iconEnd, getMeasuredHeight(), 0);
            } else {
                int iconStart = getPaddingStart() + contentStart;
                int iconEnd = iconStart + icon.getMeasuredWidth();
                layoutChildView(icon, iconStart, iconEnd, getMeasuredHeight(), 0);
            }
        }

        // step 2.1, draw arrow
        if (isViewAttached(arrowView) && isSupportedRom(contextBridge)) {
            // The arrow sits at the trailing edge, inset by padding end and contentEnd, and its
            // centered top is pushed down through arrowPaddingTop.
            if (isLayoutRtl()) {
                int naviIconStart = getPaddingEnd() + contentEnd;
                int naviIconEnd = naviIconStart + arrowView.getMeasuredWidth();
                layoutChildView(arrowView, naviIconStart, naviIconEnd, getMeasuredHeight(), arrowPaddingTop);
            } else {
                int naviIconEnd = getWidth() - getPaddingEnd() - contentEnd;
                int naviIconStart = naviIconEnd - arrowView.getMeasuredWidth();
                layoutChildView(arrowView, naviIconStart, naviIconEnd, getMeasuredHeight(), arrowPaddingTop);
            }
        }

        // step 2.2, draw custom view
        if (isViewAttached(customView) && isSupportedRom(contextBridge)) {
            // customView uses the same trailing slot and insets as the arrow, without the extra
            // top margin.
            if (isLayoutRtl()) {
                int customViewStart = getPaddingEnd() + contentEnd;
                int customViewEnd = customViewStart + customView.getMeasuredWidth();
                layoutChildView(customView, customViewStart, customViewEnd, getMeasuredHeight(), 0);
            } else {
                int customViewEnd = getWidth() - getPaddingEnd() - contentEnd;
                int customViewStart = customViewEnd - customView.getMeasuredWidth();
                layoutChildView(customView, customViewStart, customViewEnd, getMeasuredHeight(), 0);
            }
        }

        if (isViewAttached(switchButton) && isSupportedRom(contextBridge)) {
            // The switch is inset by switchEnd instead of contentEnd.
            if (isLayoutRtl()) {
                int naviIconStart = getPaddingEnd() + switchEnd;
                int naviIconEnd = naviIconStart + switchButton.getMeasuredWidth();
                layoutChildView(switchButton, naviIconStart, naviIconEnd, getMeasuredHeight(), 0);
            } else {
                int naviIconEnd = getWidth() - getPaddingEnd() - switchEnd;
                int naviIconStart = naviIconEnd - switchButton.getMeasuredWidth();
                layoutChildView(switchButton, naviIconStart, naviIconEnd, getMeasuredHeight(), 0);
            }
        }

        // layout summary
        if (isViewAttached(descriptionView) && isSupportedRom(contextBridge)) {
            // descriptionView sits before the first visible trailing widget, checked in the order
            // arrow, customView, switch, with summaryMarginEnd between them. With none visible, it
            // is measured from the padding edge with contentEnd instead. Example in LTR: width
            // 1000, padding end 16, contentEnd 24 and no widgets give an end of 960 and a start of
            // 960 minus its measured width.
            if (isLayoutRtl()) {
                int summaryStart = getPaddingEnd();
                int margin = summaryMarginEnd;
                if (arrowView != null && arrowView.getVisibility() != GONE) {
                    summaryStart = arrowView.getRight();
                } else if (customView != null && customView.getVisibility() != GONE) {
                    summaryStart = customView.getRight();
                } else if (switchButton != null && switchButton.getVisibility() != GONE) {
                    summaryStart = switchButton.getRight();
                } else {
                    margin = contentEnd;
                }

                summaryStart += margin;
                int summaryEnd = summaryStart + descriptionView.getMeasuredWidth();
                layoutChildView(descriptionView, summaryStart, summaryEnd, getMeasuredHeight(), 0);
            } else {
                // LTR bounds descriptionView by the widget's left edge and subtracts the margin;
                // the RTL branch above uses the widget's right edge and adds it.
                int summaryEnd = getWidth() - getPaddingEnd();
                int margin = summaryMarginEnd;
                if (arrowView != null && arrowView.getVisibility() != GONE) {
                    summaryEnd = arrowView.getLeft();
                } else if (customView != null && customView.getVisibility() != GONE) {
                    summaryEnd = customView.getLeft();
                } else if (switchButton != null && switchButton.getVisibility() != GONE) {
                    summaryEnd = switchButton.getLeft();
                } else {
                    margin = contentEnd;
                }

                summaryEnd -= margin;
                int summaryStart = summaryEnd - descriptionView.getMeasuredWidth();
                layoutChildView(descriptionView, summaryStart, summaryEnd, getMeasuredHeight(), 0);
            }
        }

        // step 3.1, draw title
        if (isViewAttached(titleView) && isSupportedRom(contextBridge)) {
            // The title starts iconTitleMargin past the icon when one is attached, otherwise
            // contentStart past the padding edge. Its width is the measured width, which onMeasure
            // capped with setMaxWidth.
            View tmpRelatedView = null;
            boolean relatedViewAttached = isViewAttached(icon);
            tmpRelatedView = relatedViewAttached ? icon : null;

            // layout title
            if (isLayoutRtl()) {
                int titleEnd = getWidth() - getPaddingStart();
                if (tmpRelatedView != null) {
                    titleEnd = tmpRelatedView.getLeft() - iconTitleMargin;
                } else {
                    titleEnd = titleEnd - contentStart;
                }
                int titleStart = titleEnd - titleView.getMeasuredWidth();
                layoutChildView(titleView, titleStart, titleEnd, getMeasuredHeight(), 0);
            } else {
                int titleStart = getPaddingStart();
                if (tmpRelatedView != null) {
                    titleStart = tmpRelatedView.getRight() + iconTitleMargin;
                } else {
                    titleStart += contentStart;
                }
                int titleEnd = titleStart + titleView.getMeasuredWidth();
                layoutChildView(titleView, titleStart, titleEnd, getMeasuredHeight(), 0);
            }
        }

        // step 3.2, draw subtitle
        if (isViewAttached(summaryView) && isSupportedRom(contextBridge)) {
            // With a title attached, the title and summaryView are centered as one block: the
            // title moves to topOffset and summaryView starts at the title's bottom. Example:
            // height 200, title 50, summaryView 40 and indents 0 give topOffset 55, title 55 to
            // 105, summaryView 105 to 145. Without a title, summaryView takes the title's
            // horizontal slot and is centered alone.
            View tmpRelatedView = null;
            boolean relatedViewAttached = isViewAttached(icon);
            tmpRelatedView = relatedViewAttached ? icon : null;
            if (isLayoutRtl()) {
                int summaryEnd = 0;
                int summaryStart = getPaddingEnd() + contentEnd;
                int topYcoordinate = 0;
                boolean isDescriptiveTitleLayoutReverseY = isViewAttached(titleView);
                if (isDescriptiveTitleLayoutReverseY) {
                    summaryEnd = titleView.getRight();
                    int titleTopMargin = titleView.getMeasuredHeight();
                    int summaryTopMargin = summaryView.getMeasuredHeight();
                    int topOffset = (getMeasuredHeight() - titleTopMargin - summaryTopMargin - primaryIndent - secondaryIndent) / 2 + primaryIndent;
                    int titleLeftXcoordinate = titleView.getLeft();
                    titleView.layout(
                            titleLeftXcoordinate, topOffset, summaryEnd, topOffset + titleView.getMeasuredHeight());
                    topYcoordinate = titleView.getBottom();
                } else {
                    summaryEnd = getWidth() - getPaddingStart();
                    if (tmpRelatedView != null) {
                        summaryEnd = tmpRelatedView.getLeft() - iconTitleMargin;
                    } else {
                        summaryEnd = summaryEnd - contentStart;
                    }
                    int summaryTopMargin = summaryView.getMeasuredHeight();
                    topYcoordinate = (getMeasuredHeight() - summaryTopMargin - primaryIndent - secondaryIndent) / 2 + primaryIndent;
                }

                // RTL mirror of the width limit: the left edge is pushed right past each attached
                // trailing view plus middleMargin, keeping the larger value each time.
                int summaryLeftXCoordinate = summaryEnd - summaryView.getMeasuredWidth();
                if (isViewAttached(arrowView)) {
                    int anotherLeft = arrowView.getRight() + middleMargin;
                    summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                }

                if (!isDomesticStyle16) {
                    if (isViewAttached(customView)) {
                        int anotherLeft = customView.getRight() + middleMargin;
                        summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                    }
                }
                if (isViewAttached(descriptionView)) {
                    int anotherLeft = descriptionView.getRight() + middleMargin;
                    summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                }
                if (isViewAttached(switchButton)) {
                    int anotherLeft = switchButton.getRight() + middleMargin;
                    summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                }
                // summaryStart still holds padding end plus contentEnd, so the left edge never
                // falls inside that inset.
                summaryStart = summaryLeftXCoordinate >= summaryStart ? summaryLeftXCoordinate : summaryStart;
                summaryView.layout(summaryStart, topYcoordinate, summaryEnd, topYcoordinate + summaryView.getMeasuredHeight());
            } else {
                int summaryStart = 0;
                int summaryEnd = getPaddingEnd() + contentEnd;
                int topYcoordinate = 0;
                boolean isDescriptiveTitleLayoutReverse = isViewAttached(titleView);
                if (isDescriptiveTitleLayoutReverse) {
                    summaryStart = titleView.getLeft();
                    int titleTopMargin = titleView.getMeasuredHeight();
                    int summaryTopMargin = summaryView.getMeasuredHeight();
                    int topOffset = (getMeasuredHeight() - titleTopMargin - summaryTopMargin - primaryIndent - secondaryIndent) / 2 + primaryIndent;
                    titleView.layout(summaryStart, topOffset, titleView.getRight(), topOffset + titleView.getMeasuredHeight());
                    topYcoordinate = titleView.getBottom();
                } else {
                    summaryStart = getPaddingStart();
                    if (tmpRelatedView != null) {
                        summaryStart = tmpRelatedView.getRight() + iconTitleMargin;
                    } else {
                        summaryStart += contentStart;
                    }
                    int summaryTopMargin = summaryView.getMeasuredHeight();
                    topYcoordinate = (getMeasuredHeight() - summaryTopMargin - primaryIndent - secondaryIndent) / 2 + primaryIndent;
                }
                // The right edge starts at the natural width and is pulled in to stay middleMargin
                // short of the arrow, descriptionView and switch, and of customView outside
                // domestic style 16; each check keeps the smaller value.
                int summaryRightXCoordinate = summaryStart + summaryView.getMeasuredWidth();
                if (isViewAttached(arrowView)) {
                    int anotherLeft = arrowView.getLeft() - middleMargin;
                    summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                }

                if (!isDomesticStyle16) {
                    if (isViewAttached(customView)) {
                        int anotherLeft = customView.getLeft() - middleMargin;
                        summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                    }
                }
                if (isViewAttached(descriptionView)) {
                    int anotherLeft = descriptionView.getLeft() - middleMargin;
                    summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                }
                if (isViewAttached(switchButton)) {
                    int anotherLeft = switchButton.getLeft() - middleMargin;
                    summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                }
                // Final bound: summaryEnd still holds padding end plus contentEnd, so the right
                // edge never passes the width minus that sum. Example: width 1000 and an inset of
                // 40 cap it at 960.
                summaryEnd = summaryRightXCoordinate > getWidth() - summaryEnd ? getWidth() - summaryEnd : summaryRightXCoordinate;
                summaryView.layout(summaryStart, topYcoordinate, summaryEnd, topYcoordinate + summaryView.getMeasuredHeight());
            }
        }

        // step 3.3, draw descriptive title
        if (isViewAttached(subtitleView) && isSupportedRom(contextBridge)) {
            // Three lines are stacked as one centered block: title, gap, subtitleView, gap,
            // summaryView. This step dereferences titleView and summaryView; the constructor
            // creates subtitleView only after finding both visible. Example: height 300, title 50,
            // summaryView 40, subtitleView 30 and gap 6 give topOffset (300 - 50 - 40 - 30 - 12) /
            // 2 = 84, so the title spans 84 to 134, subtitleView 140 to 170 and summaryView 176 to
            // 216.
            if (isLayoutRtl()) {
                int summaryStart = getPaddingEnd() + contentEnd;
                int summaryEnd = titleView.getRight();
                int titleTopMargin = titleView.getMeasuredHeight();
                int summaryTopMargin = summaryView.getMeasuredHeight();
                int subtitleHeight = subtitleView.getMeasuredHeight();
                int topOffset =
                        (getMeasuredHeight() - titleTopMargin - summaryTopMargin - subtitleHeight - descriptiveTitlePaddingTop * 2 - primaryIndent - secondaryIndent)
                                / 2 + primaryIndent;
                int titleStart = 0, titleEnd = 0, titleTop = 0, titleBottom;
                titleView.layout(
                        titleView.getLeft(), topOffset, titleView.getRight(), topOffset + titleView.getMeasuredHeight());
                titleEnd = titleView.getRight();
                // In RTL, subtitleView's right edge matches the title's right edge, which is the
                // leading side, and it keeps its measured width.
                titleStart = titleEnd - subtitleView.getMeasuredWidth();
                titleTop = titleView.getBottom() + descriptiveTitlePaddingTop;
                titleBottom = titleView.getBottom() + descriptiveTitlePaddingTop;
                subtitleView.layout(
                        titleStart, titleTop, titleEnd, titleBottom + subtitleView.getMeasuredHeight());

                int summaryTop = subtitleView.getBottom() + descriptiveTitlePaddingTop;
                int anotherLeft = 0;
                int summaryLeftXCoordinate = summaryEnd - summaryView.getMeasuredWidth();
                // Unlike step 3.2, customView is not checked here, so only the arrow,
                // descriptionView and switch limit summaryView's width.
                if (isViewAttached(arrowView)) {
                    anotherLeft = arrowView.getRight() + middleMargin;
                    summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                }
                if (isViewAttached(descriptionView)) {
                    anotherLeft = descriptionView.getRight() + middleMargin;
                    summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                }
                if (isViewAttached(switchButton)) {
                    anotherLeft = switchButton.getRight() + middleMargin;
                    summaryLeftXCoordinate = summaryLeftXCoordinate < anotherLeft ? anotherLeft : summaryLeftXCoordinate;
                }
                summaryStart = summaryLeftXCoordinate >= summaryStart ? summaryLeftXCoordinate : summaryStart;
                summaryView.layout(summaryStart, summaryTop, summaryEnd, summaryTop + summaryView.getMeasuredHeight());
            } else {
                int summaryStart = 0;
                int summaryEnd = getPaddingEnd() + contentEnd;
                summaryStart = titleView.getLeft();
                int titleTopMargin = titleView.getMeasuredHeight();
                int summaryTopMargin = summaryView.getMeasuredHeight();
                int subtitleHeight = subtitleView.getMeasuredHeight();
                int topOffset = (getMeasuredHeight() - titleTopMargin - summaryTopMargin - subtitleHeight - descriptiveTitlePaddingTop * 2 - primaryIndent - secondaryIndent)
                        / 2 + primaryIndent;
                int titleStart = 0, titleEnd = 0, titleTop = 0, titleBottom;
                titleView.layout(summaryStart, topOffset, titleView.getRight(), topOffset + titleView.getMeasuredHeight());
                // In LTR, subtitleView starts at the title's left edge and keeps its measured
                // width.
                titleStart = summaryStart;
                titleEnd = titleStart + subtitleView.getMeasuredWidth();
                titleTop = titleView.getBottom() + descriptiveTitlePaddingTop;
                titleBottom = titleView.getBottom() + descriptiveTitlePaddingTop;
                subtitleView.layout(
                        titleStart, titleTop, titleEnd, titleBottom + subtitleView.getMeasuredHeight());

                int summaryTop = subtitleView.getBottom() + descriptiveTitlePaddingTop;
                int anotherLeft = 0;
                int summaryRightXCoordinate = summaryStart + summaryView.getMeasuredWidth();
                if (isViewAttached(arrowView)) {
                    anotherLeft = arrowView.getLeft() - middleMargin;
                    summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                }
                if (isViewAttached(descriptionView)) {
                    anotherLeft = descriptionView.getLeft() - middleMargin;
                    summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                }
                if (isViewAttached(switchButton)) {
                    anotherLeft = switchButton.getLeft() - middleMargin;
                    summaryRightXCoordinate = summaryRightXCoordinate > anotherLeft ? anotherLeft : summaryRightXCoordinate;
                }
                // Same final clamp as step 3.2: the right edge stays within the width minus
                // padding end and contentEnd.
                summaryEnd = summaryRightXCoordinate > getWidth() - summaryEnd ? getWidth() - summaryEnd : summaryRightXCoordinate;
                summaryView.layout(summaryStart, summaryTop, summaryEnd, summaryTop + summaryView.getMeasuredHeight());
            }
        }

        // 布局Badge
        if (isViewAttached(badgeView) && isSupportedRom(contextBridge)) {
            // The badge sits badgeMargin past the title's trailing edge, centered on the title's
            // height, and is sized from its layout params rather than its measured size. Example:
            // title top 55, title height 50 and badge 12 give a top of 55 + 19 = 74. With no
            // visible title, the badge is not laid out.
            if (isLayoutRtl()) {
                ViewGroup.LayoutParams layoutParams = badgeView.getLayoutParams();
                if (titleView != null && titleView.getVisibility() != GONE) {
                    int badgeEnd = titleView.getLeft() - badgeMargin;
                    int badgeTop = titleView.getTop() + (titleView.getMeasuredHeight() - layoutParams.height) / 2;
                    badgeView.layout(badgeEnd - layoutParams.width, badgeTop, badgeEnd, badgeTop + layoutParams.height);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = badgeView.getLayoutParams();
                if (titleView != null && titleView.getVisibility() != GONE) {
                    int badgeStart = titleView.getRight() + badgeMargin;
                    int badgeTop = titleView.getTop() + (titleView.getMeasuredHeight() - layoutParams.height) / 2;
                    badgeView.layout(badgeStart, badgeTop, badgeStart + layoutParams.width, badgeTop + layoutParams.height);
                }
            }
        }

        // Divider bounds are updated last, after every child has its final position.
        updateDividerRect();
    }

    /**
     * Measures the visible children, then works out how wide the leading text column (title with
     * badge, summaryView, subtitleView) and the trailing descriptionView may be, caps each with
     * setMaxWidth and re-measures it, and finally derives vertical padding and a minimum height.
     * The width caps must come before the height step, which reads getMaxWidth and the re-measured
     * heights.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unsupported rows take the suggested minimum size and skip all child work.
        if (!isSupportedRom(contextBridge)) {
            setMeasuredDimension(
                    getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), -2));
            return;
        }
        if (isSupportedRom(contextBridge)) {
            // measuring child
            if (isViewAttached(descriptionView)) {
                // Children are first measured against the row's own specs, which gives their
                // natural sizes; the text caps below re-measure the text views afterwards.
                childMeasure(descriptionView, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(arrowView)) {
                childMeasure(arrowView, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(switchButton)) {
                childMeasure(switchButton, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(customView)) {
                childMeasure(customView, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(null)) {
                childMeasure(null, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(icon)) {
                childMeasure(icon, widthMeasureSpec, heightMeasureSpec);
            }

            if (VViewUtils.isVisibility(badgeView)) {
                childMeasure(badgeView, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(titleView)) {
                childMeasure(titleView, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(summaryView)) {
                childMeasure(summaryView, widthMeasureSpec, heightMeasureSpec);
            }
            if (VViewUtils.isVisibility(subtitleView)) {
                childMeasure(subtitleView, widthMeasureSpec, heightMeasureSpec);
            }
        }

        // The badge width includes its margin and counts only when the badge is visible.
        int badgeWidth = 0;
        if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
            badgeWidth = badgeView.getMeasuredWidth() + badgeMargin;
        }

        int titleMaxWidth = 0, subtitleMaxWidth = 0, summaryMaxWidth = 0, descriptiveTitleMaxWidth = 0, maxTextClient = 0, titleAndBadgeWidth = 0;
        // The widths below are unwrapped text widths from measureTextWidth, taken before any cap.
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleMaxWidth = (int) measureTextWidth(titleView);
            titleAndBadgeWidth = titleMaxWidth + badgeWidth;
        }
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            summaryMaxWidth = (int) measureTextWidth(summaryView);
        }
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            subtitleMaxWidth = (int) measureTextWidth(subtitleView);
        }
        if (descriptionView != null && descriptionView.getVisibility() == View.VISIBLE) {
            descriptiveTitleMaxWidth = (int) measureTextWidth(descriptionView) + VPixelUtils.dp2Px(contextBridge, 1);
        }
        // maxTextClient is the widest leading line: title plus badge, summaryView or subtitleView.
        // Both it and descriptionView's width carry an extra 1dp. Example: a title of 300 with a
        // badge of 20, summaryView 280 and no subtitleView give 320 plus 1dp.
        maxTextClient = Math.max(Math.max(titleAndBadgeWidth, summaryMaxWidth), subtitleMaxWidth);
        maxTextClient += VPixelUtils.dp2Px(contextBridge, 1);

        if (VListBase.debugOn) {
            StringBuilder sb = new StringBuilder();
            sb.append("badgeWidth:").append(badgeWidth).
                    append(" titleAndBadgeWidth:").append(titleAndBadgeWidth).append(" subtitleWidth:").append(summaryMaxWidth).
                    append(" descriptiveTitleWidth:").append(subtitleMaxWidth).
                    append(" summaryWidth:").append(descriptiveTitleMaxWidth).append(" leftTextWidth:").append(maxTextClient).
                    append(", descriptiveTitleWidth:").append(subtitleMaxWidth).append(" text:").append(titleView.getText());
            VLogUtils.d("vlistitem_6.1.0.1", sb.toString());
        }

        // availableWidth is what remains for text after the icon with contentStart, the title's
        // start margin, the accessory width, the trailing margins and the padding. Example: width
        // 1080, icon 48 plus contentStart 24, iconTitleMargin 16, accessory 40, summaryMarginEnd
        // 8, middleMargin 12 and no padding give 1080 - 72 - 16 - 40 - 8 - 12 = 932 in domestic
        // style 16; other styles also subtract the badge.
        int availableWidth = 0;
        if (isSupportedRom(contextBridge)) {
            int iconWidth = 0;
            int titleBadgeWidth = 0;
            int widgetWidth = 0;
            int titleMarginStart = 0;
            int summaryMargin = 0;
            if (isViewAttached(icon)) {
                iconWidth = icon.getMeasuredWidth() + contentStart;
            }
            if (isViewAttached(badgeView)) {
                titleBadgeWidth = badgeView.getMeasuredWidth() + badgeMargin;
            }
            // The title's start margin is iconTitleMargin next to an icon, otherwise contentStart.
            titleMarginStart += isViewAttached(icon) ? iconTitleMargin : contentStart;

            widgetWidth = getAccessoryWidth();
            int arrowOrDividerMargin = 0;
            // With descriptionView attached, the trailing margin is contentEnd for itemType 1 or
            // summaryMarginEnd otherwise, and middleMargin separates the two texts. Without it,
            // only one margin is subtracted: contentEnd for itemType 1, or middleMargin otherwise.
            if (isViewAttached(descriptionView)) {
                arrowOrDividerMargin = itemType == 1 ? contentEnd : summaryMarginEnd;
                summaryMargin = middleMargin;
            } else {
                summaryMargin = itemType == 1 ? contentEnd : middleMargin;
            }
            if (isDomesticStyle16) {
                availableWidth = getMeasuredWidth() - iconWidth -
                        titleMarginStart - widgetWidth - arrowOrDividerMargin - summaryMargin - getPaddingStart() - getPaddingEnd();
            } else {
                availableWidth = getMeasuredWidth() - iconWidth -
                        titleMarginStart - widgetWidth - titleBadgeWidth - arrowOrDividerMargin - summaryMargin - getPaddingStart() - getPaddingEnd();
            }
            if (VListBase.debugOn) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("iconWidth  = " + iconWidth + ";");
                buffer.append("naviIconWidth  = 0;");
                buffer.append("titleMarginStart  = " + titleMarginStart + ";");
                buffer.append("widgetWidth  = " + widgetWidth + ";");
                buffer.append("badgeWidth  = " + titleBadgeWidth + ";");
                buffer.append("summaryMarginEnd  = " + arrowOrDividerMargin + ";");
                buffer.append("listContentWidth  = " + getMeasuredWidth() + ";");
                buffer.append("availableWidth  = " + availableWidth + ";");
                buffer.append("text  = " + titleView.getText() + ";");
                VLogUtils.d("vlistitem_6.1.0.1", "calcAvailableWidth: sb = " + buffer);
            }
        }

        if (isSupportedRom(contextBridge)) {
            // maxLength is 35% of the available width, rounded; with 932 available it is 326. It
            // caps the shorter side when the longer text would need more than two lines.
            int maxLength = Math.round(availableWidth * 0.35f);
            // Domestic style 16 splits the width in four steps. If both texts fit, each gets its
            // natural width. Otherwise, if descriptionView with its margin and the accessory takes
            // less than half the row, it keeps its width and the leading column takes the rest.
            // Otherwise, if the leading column with its icon and margin takes less than half, it
            // keeps its width and descriptionView takes the rest. Failing all of these, each side
            // gets about half of the row minus middleMargin.
            if (isDomesticStyle16) {
                int summaryRightMargin = 0;
                if (descriptionView != null && descriptionView.getVisibility() == View.VISIBLE) {
                    summaryRightMargin = (itemType == 1) ? contentEnd : summaryMarginEnd;
                }
                int dicTitleLeftMargin = isViewAttached(icon) ? iconTitleMargin : contentStart;
                if (maxTextClient + descriptiveTitleMaxWidth <= availableWidth) {
                    if (titleView != null) {
                        // The title's cap leaves room for the badge beside it; summaryView and
                        // subtitleView get the full column width.
                        titleView.setMaxWidth(maxTextClient - getBadgeWidth());
                        measureTextView(titleView, maxTextClient - getBadgeWidth());
                    }
                    if (summaryView != null) {
                        summaryView.setMaxWidth(maxTextClient);
                        measureTextView(summaryView, maxTextClient);
                    }

                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(maxTextClient);
                        measureTextView(subtitleView, maxTextClient);
                    }
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(descriptiveTitleMaxWidth);
                        measureTextView(descriptionView, descriptiveTitleMaxWidth);
                    }
                } else {
                    if (maxTextClient + descriptiveTitleMaxWidth > availableWidth) {
                        if (descriptiveTitleMaxWidth + summaryRightMargin + getAccessoryWidth() < getMeasuredWidth() * 0.5f) {
                            if (descriptionView != null) {
                                descriptionView.setMaxWidth(descriptiveTitleMaxWidth);
                                measureTextView(descriptionView, descriptiveTitleMaxWidth);
                            }
                            int maxWidth = availableWidth - descriptiveTitleMaxWidth;
                            if (titleView != null) {
                                titleView.setMaxWidth(maxWidth - getBadgeWidth());
                                measureTextView(titleView, maxWidth - getBadgeWidth());
                            }
                            if (summaryView != null) {
                                summaryView.setMaxWidth(maxWidth);
                                measureTextView(summaryView, maxWidth);
                            }
                            if (subtitleView != null) {
                                subtitleView.setMaxWidth(maxWidth);
                                measureTextView(subtitleView, maxWidth);
                            }
                        } else if (maxTextClient + dicTitleLeftMargin + (isViewAttached(icon) ? icon.getMeasuredWidth() + contentStart : 0) < getMeasuredWidth() * 0.5f) {
                            if (titleView != null) {
                                titleView.setMaxWidth(maxTextClient - getBadgeWidth());
                                measureTextView(titleView, maxTextClient - getBadgeWidth());
                            }
                            if (summaryView != null) {
                                summaryView.setMaxWidth(maxTextClient);
                                measureTextView(summaryView, maxTextClient);
                            }
                            if (subtitleView != null) {
                                subtitleView.setMaxWidth(maxTextClient);
                                measureTextView(subtitleView, maxTextClient);
                            }
                            int maxWidth = availableWidth - maxTextClient;
                            if (descriptionView != null) {
                                descriptionView.setMaxWidth(maxWidth);
                                measureTextView(descriptionView, maxWidth);
                            }
                        } else {
                            // Even split example: width 1000 and middleMargin 20 give 490 per
                            // half. The title half then loses the icon with contentStart and the
                            // title margin, and the descriptionView half loses the accessory width
                            // and its trailing margin.
                            int halfTitleMaxWidth = Math.round((getMeasuredWidth() - middleMargin) * 0.5f) - (isViewAttached(icon) ? icon.getMeasuredWidth() + contentStart : 0) - dicTitleLeftMargin;
                            int halfSummaryMaxWidth = Math.round((getMeasuredWidth() - middleMargin) * 0.5f) - getAccessoryWidth() - summaryRightMargin;
                            if (descriptionView != null) {
                                descriptionView.setMaxWidth(halfSummaryMaxWidth);
                                measureTextView(descriptionView, halfSummaryMaxWidth);
                            }
                            if (titleView != null) {
                                titleView.setMaxWidth(halfTitleMaxWidth - getBadgeWidth());
                                measureTextView(titleView, halfTitleMaxWidth - getBadgeWidth());
                            }
                            if (summaryView != null) {
                                summaryView.setMaxWidth(halfTitleMaxWidth);
                                measureTextView(summaryView, halfTitleMaxWidth);
                            }
                            if (subtitleView != null) {
                                subtitleView.setMaxWidth(halfTitleMaxWidth);
                                measureTextView(subtitleView, halfTitleMaxWidth);
                            }
                        }
                    }
                }
            } else if (maxTextClient + descriptiveTitleMaxWidth > availableWidth
                    && (maxTextClient >= availableWidth || descriptiveTitleMaxWidth >= availableWidth)) {
                // In other styles, this branch runs when the texts overflow together and at least
                // one of them alone fills the space. If both do, each gets half: 900 available
                // gives 450 apiece.
                if (maxTextClient >= availableWidth && descriptiveTitleMaxWidth >= availableWidth) {
                    // both texts are too long: split the width equally
                    maxLength = Math.round(availableWidth * 0.5f);
                    titleView.setMaxWidth(maxLength);
                    measureTextView(titleView, maxLength);
                    if (summaryView != null) {
                        summaryView.setMaxWidth(maxLength);
                        measureTextView(summaryView, maxLength);
                    }
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(maxLength);
                        measureTextView(descriptionView, maxLength);
                    }

                    if (VListBase.debugOn) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("divide equally:").append(maxLength).append(" summaryHeight:").append(descriptionView != null ? descriptionView.getMeasuredHeight() : 0).
                                append(" text:").append(titleView.getText());
                        VLogUtils.d("vlistitem_6.1.0.1", sb.toString());
                    }

                } else if (maxTextClient >= availableWidth) {
                    int maxWidth = availableWidth - descriptiveTitleMaxWidth;
                    int line = maxTextClient / maxWidth;
                    int mod = maxTextClient % maxWidth;

                    if (line > 2 || (line == 2 && mod != 0)) {
                        if (descriptiveTitleMaxWidth > maxLength) {
                            if (descriptionView != null) {
                                descriptionView.setMaxWidth(maxLength);
                                measureTextView(descriptionView, maxLength);
                            }
                            maxWidth = availableWidth - maxLength;
                        } else {
                            if (descriptionView != null) {
                                descriptionView.setMaxWidth(descriptiveTitleMaxWidth);
                                measureTextView(descriptionView, descriptiveTitleMaxWidth);
                            }
                        }
                    } else {
                        // Two rows or fewer: descriptionView keeps its natural width and the
                        // leading text wraps within maxWidth.
                        if (descriptionView != null) {
                            descriptionView.setMaxWidth(descriptiveTitleMaxWidth);
                            measureTextView(descriptionView, descriptiveTitleMaxWidth);
                        }
                    }
                    titleView.setMaxWidth(maxWidth);
                    measureTextView(titleView, maxWidth);
                    if (summaryView != null) {
                        summaryView.setMaxWidth(maxWidth);
                        measureTextView(summaryView, maxWidth);
                    }
                    if (VListBase.debugOn) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("leftTextWidth >= availableWidth line:").append(line).append(" mod:").append(mod).
                                append(" summaryWidth:").append(descriptiveTitleMaxWidth).append(" maxLength:").append(maxLength).append(" maxWidth:").append(maxWidth).
                                append(" summaryHeight:").append(descriptionView != null ? descriptionView.getMeasuredHeight() : 0).
                                append(" text:").append(titleView.getText());
                        VLogUtils.d("vlistitem_6.1.0.1", sb.toString());
                    }
                } else {
                    // Mirror case: only descriptionView is too long, and maxWidth is positive
                    // because the leading text is narrower than availableWidth here. If
                    // descriptionView would need more than two rows, a leading side wider than
                    // maxLength is capped at maxLength and descriptionView gets the remainder;
                    // otherwise the leading side keeps its width.
                    int maxWidth = availableWidth - maxTextClient;
                    int line = descriptiveTitleMaxWidth / maxWidth;
                    int mod = descriptiveTitleMaxWidth % maxWidth;

                    if (line > 2 || (line == 2 && mod != 0)) {
                        if (maxTextClient > maxLength) {
                            titleView.setMaxWidth(maxLength);
                            measureTextView(titleView, maxLength);
                            if (summaryView != null) {
                                summaryView.setMaxWidth(maxLength);
                                measureTextView(summaryView, maxLength);
                            }
                            maxWidth = availableWidth - maxLength;
                        } else {
                            titleView.setMaxWidth(maxTextClient);
                            measureTextView(titleView, maxTextClient);
                            if (summaryView != null) {
                                summaryView.setMaxWidth(maxTextClient);
                                measureTextView(summaryView, maxTextClient);
                            }
                        }
                    } else {
                        titleView.setMaxWidth(maxTextClient);
                        measureTextView(titleView, maxTextClient);
                        if (summaryView != null) {
                            summaryView.setMaxWidth(maxTextClient);
                            measureTextView(summaryView, maxTextClient);
                        }
                    }
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(maxWidth);
                        measureTextView(descriptionView, maxWidth);
                    }

                    if (VListBase.debugOn) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("summaryWidth >= availableWidth line:").append(line).append(" mod:").append(mod).
                                append(" summaryWidth:").append(descriptiveTitleMaxWidth).append(" maxLength:").append(maxLength).append(" maxWidth:").append(maxWidth).
                                append(" summaryHeight:").append(descriptionView != null ? descriptionView.getMeasuredHeight() : 0).
                                append(" text:").append(titleView.getText());
                        VLogUtils.d("vlistitem_6.1.0.1", sb.toString());
                    }
                }
            } else {
                // The remaining cases, including texts that fit: the wider side is capped at half
                // of availableWidth and the narrower side gets what is left. Example: 900
                // available, leading 700 and descriptionView 500 give a half of 450, so
                // descriptionView is capped at 450 and the title gets 450. With 300 and 200, which
                // fit, descriptionView keeps 200 and the title gets 700.
                int halfWidth = Math.round(availableWidth * 0.5f);
                if (maxTextClient >= descriptiveTitleMaxWidth) {
                    int maxWidth;
                    if (descriptiveTitleMaxWidth >= halfWidth) {
                        if (descriptionView != null) {
                            descriptionView.setMaxWidth(halfWidth);
                            measureTextView(descriptionView, halfWidth);
                        }
                        maxWidth = availableWidth - halfWidth;
                    } else {
                        maxWidth = availableWidth - descriptiveTitleMaxWidth;
                        if (descriptionView != null) {
                            descriptionView.setMaxWidth(descriptiveTitleMaxWidth);
                            measureTextView(descriptionView, descriptiveTitleMaxWidth);
                        }
                    }
                    titleView.setMaxWidth(maxWidth);
                    measureTextView(titleView, maxWidth);
                    if (summaryView != null) {
                        summaryView.setMaxWidth(maxWidth);
                        measureTextView(summaryView, maxWidth);
                    }
                    if (VListBase.debugOn) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("isTitleLayoutLonger summaryWidth:").append(descriptiveTitleMaxWidth).append(" maxLength:").append(halfWidth).append(" maxWidth:").append(maxWidth).
                                append(" summaryHeight:").append(descriptionView != null ? descriptionView.getMeasuredHeight() : 0).
                                append(" text:").append(titleView.getText());
                        VLogUtils.d("vlistitem_6.1.0.1", sb.toString());
                    }

                } else {
                    // When descriptionView is wider, a leading text over half is capped at half;
                    // either way descriptionView receives availableWidth minus what the leading
                    // side took.
                    int maxWidth;
                    if (maxTextClient > halfWidth) {
                        titleView.setMaxWidth(halfWidth);
                        measureTextView(titleView, halfWidth);
                        if (summaryView != null) {
                            summaryView.setMaxWidth(halfWidth);
                            measureTextView(summaryView, halfWidth);
                        }
                        maxWidth = availableWidth - halfWidth;
                    } else {
                        titleView.setMaxWidth(maxTextClient);
                        measureTextView(titleView, maxTextClient);
                        if (summaryView != null) {
                            summaryView.setMaxWidth(maxTextClient);
                            measureTextView(summaryView, maxTextClient);
                        }
                        maxWidth = availableWidth - maxTextClient;
                    }
                    if (descriptionView != null) {
                        descriptionView.setMaxWidth(maxWidth);
                        measureTextView(descriptionView, maxWidth);
                    }
                    if (VListBase.debugOn) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("TitleLayoutLess leftTextWidth:").append(maxTextClient).append(" maxLength:").append(halfWidth).append(" maxWidth:").append(maxWidth).
                                append(" summaryHeight:").append(descriptionView != null ? descriptionView.getMeasuredHeight() : 0).
                                append(" text:").append(titleView.getText());
                        VLogUtils.d("vlistitem_6.1.0.1", sb.toString());
                    }
                }
            }
        }

        if (isSupportedRom(contextBridge)) {
            // A row without an icon whose itemType is 1 or 2 qualifies for singleLineMinHeight
            // below.
            boolean isTransparentBelowPadding = !isViewAttached(icon) && (itemType == 1 || itemType == 2);
            int itemSpacing = multilinePadding;
            int minHeight;
            // Two-line rows use multilineMinHeight with multilinePadding. The padding drops to
            // singleLinePadding when both texts fit beside each other and the summaryView text has
            // no newline.
            if (summaryView != null && summaryView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.VISIBLE) {
                minHeight = multilineMinHeight;
                if (maxTextClient + descriptiveTitleMaxWidth < availableWidth) {
                    if (summaryView.getVisibility() != View.VISIBLE) {
                        itemSpacing = 0;
                    } else if (!summaryView.getText().toString().contains("\n")) {
                        itemSpacing = singleLinePadding;
                    }
                }
            } else {
                // Single-line rows: minHeight starts at the icon variant and falls to
                // singleLineMinHeight on tablets outside domestic style 16, or for rows marked by
                // isTransparentBelowPadding.
                minHeight = singleLineWithIconMinHeight;
                if (isDomesticStyle16) {
                    if (isTransparentBelowPadding) {
                        minHeight = singleLineMinHeight;
                    }
                } else {
                    if (isPad) {
                        minHeight = singleLineMinHeight;
                    } else if (isTransparentBelowPadding) {
                        minHeight = singleLineMinHeight;
                    }
                }
                // hasMultiLine is true when the title or descriptionView is wider than the cap
                // just set, so it will wrap; the row then keeps multilinePadding.
                boolean hasMultiLine = titleMaxWidth > titleView.getMaxWidth()
                        || (descriptionView != null && descriptiveTitleMaxWidth > descriptionView.getMaxWidth());
                if (VListBase.debugOn) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("titleWidth:").append(titleMaxWidth).append(" title max:").append(titleView.getMaxWidth()).append(" summaryWidth:").append(descriptiveTitleMaxWidth).
                            append(" summary max:").append(descriptionView != null ? descriptionView.getMaxWidth() : 0).append(" hasMultiLine:").append(hasMultiLine);
                    VLogUtils.i("vlistitem_6.1.0.1", sb.toString());
                }
                boolean hasSwitch = switchButton != null && switchButton.getVisibility() == View.VISIBLE;
                // Text that does not wrap gets singleLinePadding on overseas builds without a
                // switch, and in domestic style 16 also not on tablets; every other non-wrapping
                // row gets zero padding.
                if (isDomesticStyle16) {
                    if (!hasMultiLine) {
                        if (VReflectionUtils.isOverSeas() && !hasSwitch && !isPad) {
                            itemSpacing = singleLinePadding;
                        } else {
                            itemSpacing = 0;
                        }
                    }
                } else {
                    if (!hasMultiLine) {
                        if (VReflectionUtils.isOverSeas() && !hasSwitch) {
                            itemSpacing = singleLinePadding;
                        } else {
                            itemSpacing = 0;
                        }
                    }
                }
            }

            // Grow the item height through its top and bottom padding.
            setPaddingRelative(getPaddingStart(), itemSpacing, getPaddingEnd(), itemSpacing);


            int contentHeight = 0;
            //单独标题
            if (titleView.getVisibility() != GONE && (summaryView == null || summaryView.getVisibility() == GONE)) {
                // A lone title: its height plus the padding above and below raises minHeight if
                // larger. Example: a title of 50 with itemSpacing 12 gives 74, which replaces any
                // smaller minimum.
                contentHeight = titleView.getMeasuredHeight() + itemSpacing + itemSpacing;
                if (contentHeight > minHeight) {
                    minHeight = contentHeight;
                }
            }
            // Title and summaryView together: their heights add. Example: title 50, summaryView 40
            // and itemSpacing 12 give 114, which exceeds a multilineMinHeight of 100.
            if (summaryView != null && summaryView.getVisibility() != GONE) {
                if (titleView.getVisibility() != GONE) {
                    contentHeight = titleView.getMeasuredHeight() + summaryView.getMeasuredHeight() + itemSpacing + itemSpacing;
                    if (contentHeight > minHeight) {
                        minHeight = contentHeight;
                    }
                } else {
                    contentHeight = summaryView.getMeasuredHeight() + itemSpacing + itemSpacing;
                    if (contentHeight > minHeight) {
                        minHeight = contentHeight;
                    }
                }
            }

            // The three stacked lines and both gaps add up, matching the block that onLayout
            // centers in step 3.3.
            if (subtitleView != null && subtitleView.getVisibility() != GONE) {
                contentHeight = titleView.getMeasuredHeight() + summaryView.getMeasuredHeight() + subtitleView.getMeasuredHeight() + descriptiveTitlePaddingTop * 2 + itemSpacing + itemSpacing;
                if (contentHeight > minHeight) {
                    minHeight = contentHeight;
                }
            }
            // descriptionView, the icon and customView each also raise the minimum when taller, so
            // the row fits its tallest element.
            if (descriptionView != null && descriptionView.getVisibility() != GONE) {
                contentHeight = descriptionView.getMeasuredHeight() + itemSpacing + itemSpacing;
                if (contentHeight > minHeight) {
                    minHeight = contentHeight;
                }
            }

            //icon高
            if (isViewAttached(icon)) {
                contentHeight = icon.getMeasuredHeight() + itemSpacing + itemSpacing;
                if (contentHeight > minHeight) {
                    minHeight = contentHeight;
                }
            }

            if (isViewAttached(customView)) {
                contentHeight = customView.getMeasuredHeight() + itemSpacing + itemSpacing;
                if (contentHeight > minHeight) {
                    minHeight = contentHeight;
                }
            }
            // The indents are added on top, because layoutChildView subtracts them before
            // centering and the content still needs its full height.
            setMinimumHeight(minHeight + primaryIndent + secondaryIndent);
        }

        // The height is derived from getSuggestedMinimumHeight, which reflects the minimum height
        // set above.
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), -2));

        // The divider is measured last, with the row's own specs.
        View divider = themeDividerView;
        if (divider != null) {
            childMeasure(divider, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置一级标题
     *
     * @param title
     */
    @Override
    public final void setTitle(CharSequence title) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        super.setTitle(title);
    }

    /**
     * 设置内容文字
     *
     * @param summary the text content
     */
    @Override
    public final void setDescription(CharSequence summary) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        super.setDescription(summary);
    }

    /**
     * Adjusts the title's spacing for the line below it. With the title and summaryView both
     * visible, font padding is turned off and titleSubtitlePadding is added below the title. In
     * every other case, including a missing summaryView, font padding is restored and the padding
     * cleared. setSubtitle calls this after each visibility change.
     */
    @Override
    protected final void updateTitlePosition() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", "updateTitlePosition " + titleView.getText() + ",mSubtitleView=" + summaryView);
        }
        if (titleView == null || summaryView == null) {
            if (titleView != null) {
                titleView.setIncludeFontPadding(true);
                titleView.setPadding(0, 0, 0, 0);
            }
            return;
        }
        boolean allShow = (titleView.getVisibility() == View.VISIBLE) && (summaryView.getVisibility() == View.VISIBLE);

        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", "updateTitlePosition " + titleView.getText() + " allShow");
        }

        if (allShow) {
            titleView.setIncludeFontPadding(false);
            titleView.setPadding(0, 0, 0, titleSubtitlePadding);
        } else {
            titleView.setIncludeFontPadding(true);
            titleView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 设置内容文字
     *
     * @param subtitle the text content
     */
    public final void setSubtitle(CharSequence subtitle) {
        // Empty text never creates summaryView; it only hides one that exists. Non-empty text
        // creates the view on first use, shows it and refreshes the title spacing.
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (!TextUtils.isEmpty(subtitle)) {
            initSubtitleView();
        }
        if (summaryView != null) {
            int visibility = TextUtils.isEmpty(subtitle) ? GONE : VISIBLE;
            summaryView.setVisibility(visibility);
            summaryView.setText(subtitle);
            updateTitlePosition();
        }
    }

    public final ImageView getArrowView() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        return arrowView;
    }

    public final View getCustomView() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        return customView;
    }

    public final ClickableSpanTextView getSubtitleView() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        // Creates summaryView on the first call, so on a supported ROM this returns a view even
        // before any subtitle is set.
        initSubtitleView();
        return summaryView;
    }

    public final ClickableSpanTextView getDescriptionView() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        // Lazily creates descriptionView through ensureDescription, in the same way.
        ensureDescription();
        return descriptionView;
    }

    public final View getSwitchButton() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        return switchButton;
    }

    public final TextView getTitleView() {
        if (!isSupportedRom(contextBridge)) {
            return null;
        }
        return titleView;
    }

    protected final void initSubtitleView() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Builds summaryView once, GONE, with id R.id.subtitle. Sizes are 13sp on overseas
        // tablets, 14sp on overseas phones and 11sp elsewhere, and its color resource is kept in
        // secondaryTextColorRes.
        if (summaryView == null) {
            summaryView = new ClickableSpanTextView(contextBridge, null);
            summaryView.setId(R.id.subtitle);
            summaryView.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(summaryView, isEnabled());
            }
            if (VReflectionUtils.isOverSeas()) {
                if (isPad) {
                    summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            } else {
                summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
            secondaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, R.color.torviria_vlistitem_subtitle_color_rom13_0, applyGlobalTheme, "vigour_preference_summary_ex_text_color", "color", "vivo");
            summaryView.setTextColor(VResUtils.getColor(contextBridge, secondaryTextColorRes));
            VTextUtils.adjustLineSpace(contextBridge, summaryView, 4.5f);
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(summaryView, 400);
            } else {
                VTextWeightUtils.setTextWeight55(summaryView);
            }
            summaryView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            summaryView.setTextDirection(TEXT_DIRECTION_LOCALE);
            ViewGroup.LayoutParams sublayoutParams = generateDefaultLayoutParams();
            addView(summaryView, sublayoutParams);
        }
    }

    /**
     * The badge view is built only by the first call that shows it; later calls just toggle its
     * visibility. Its square badgeSize layout params are what onLayout uses for the badge's
     * bounds.
     */
    public final void setShowBadge(boolean show) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (show && isSupportedRom(contextBridge) && badgeView == null) {
            badgeView = new ImageView(contextBridge);
            badgeView.setId(R.id.badge);
            badgeView.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(badgeView, false);
            }
            // The background resource is cast to GradientDrawable so its fill can be set. If the
            // cast or the coloring throws, the error is logged and the uncolored drawable is used.
            try {
                GradientDrawable badgeDrawable = (GradientDrawable) VResUtils.getDrawable(contextBridge,
                        R.drawable.torviria_vlistitem_badge_background_rom13_0);
                badgeDrawable.setColor(VResUtils.getColor(contextBridge, R.color.torviria_vlistitem_badge_color_rom13_0));
                badgeView.setImageDrawable(badgeDrawable);
            } catch (Exception e) {
                VLogUtils.e("vlistitem_6.1.0.1", "addBadgeView error:", e);
                badgeView.setImageDrawable(VResUtils.getDrawable(contextBridge,
                        R.drawable.torviria_vlistitem_badge_background_rom13_0));
            }
            ViewGroup.LayoutParams badgeLayoutParams = new ViewGroup.LayoutParams(badgeSize, badgeSize);
            addView(badgeView, badgeLayoutParams);
        }
        if (badgeView != null) {
            badgeView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * The size is in dp: dp2Px converts it, and the icon becomes square with FIT_CENTER scaling.
     * ensureInitialized first creates the icon if needed.
     */
    public final void setIconSize(int size) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        ensureInitialized();
        int dpSize = VResUtils.dp2Px(size);
        VViewUtils.setWidthHeight(icon, dpSize, dpSize);
        VViewUtils.setScaleType(icon, ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Same conversion as setIconSize, but the square size goes through viewAutoSize.
     */
    public final void setIconAutoSize(int size) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        ensureInitialized();
        int dpSize = VResUtils.dp2Px(size);
        VViewUtils.viewAutoSize(icon, dpSize, dpSize, -1);
        VViewUtils.setScaleType(icon, ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * 设置图标
     *
     * @param drawable the drawable
     */
    public final void setIconDrawable(Drawable drawable) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        ensureInitialized();
        // A null drawable hides the icon; a non-null one shows it.
        VViewUtils.setVisibility(icon, drawable != null ? VISIBLE : GONE);
        VViewUtils.setImageDrawable(icon, drawable);
    }

    public final void setTitleColorResId(int colorResId) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // The color state list replaces the color set in initChildren, and primaryTextColorRes
        // follows it. Without a title view, nothing changes.
        if (titleView != null) {
            primaryTextColorRes = colorResId;
            titleView.setTextColor(VResUtils.getColorStateList(contextBridge, colorResId));
        } else if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", "setTitleColorResId mTitleView is null");
        }
    }

    public final void setTitleEllipsize(TextUtils.TruncateAt at) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Forces a single line so that the chosen truncation point takes effect.
        if (titleView != null) {
            titleView.setMaxLines(1);
            titleView.setEllipsize(at);
        }
    }

    public final void resetItemSelector() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Passes -1 for both color ids and keeps the current isSelectable value as the enabled
        // flag.
        setSelectorColors(-1, -1, isSelectable);
    }

    public final void showItemSelector() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Non-selectable rows lose their background. Selectable ones get the default ripple, since
        // -1 means no custom color in showItemSelectorWithColor.
        if (isSelectable) {
            showItemSelectorWithColor(-1);
        } else {
            setBackground(null);
        }
    }

    /**
     * 显示ListItem的触达反馈
     */
    public final void showItemSelectorWithColor(int rippleColor) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // The first call creates itemSelector, with the given ripple color unless it is -1. Later
        // calls change only the press color, and only when no global theme applies and a color is
        // given. The background color is then set and itemSelector installed, with the row made
        // clickable.
        if (isSelectable) {
            setClickable(true);
            if (itemSelector == null) {
                itemSelector = rippleColor == -1 ? new ClickSelectorDrawable(contextBridge) : new ClickSelectorDrawable(contextBridge, rippleColor);
            } else {
                if (!applyGlobalTheme && rippleColor != -1) {
                    itemSelector.setPressColor(ColorStateList.valueOf(rippleColor));
                }
            }
            itemSelector.setBackgroundColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, -1)));
            setBackground(itemSelector);
        } else {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vlistitem_6.1.0.1", "showListItemSelector, but mIsSelectable is false");
            }
            setBackground(null);
        }
    }

    /**
     * ListItem选择器用什么颜色
     *
     * @param selectorColorRes  int  ListItem选择器按下时的颜色
     * @param selectorColorPict int  ListItem选择器的背景颜色
     * @param enabled           选择器是否启用
     */
    public final void setSelectorColors(int selectorColorRes, int selectorColorPict, boolean enabled) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Stores the ids so onConfigurationChanged can resolve them again. A new itemSelector
        // takes styleType and the enabled flag; an existing one has its corner style updated.
        // Custom colors apply only outside the global theme and when at least one resolves to
        // nonzero; setSelectorEnabled applies the flag in both cases.
        selectorColor = selectorColorRes;
        selectorColorEnd = selectorColorPict;
        int begin = VResUtils.getColor(contextBridge, selectorColor);
        int end = VResUtils.getColor(contextBridge, selectorColorEnd);
        if (itemSelector == null) {
            setClickable(true);
            itemSelector = new ClickSelectorDrawable(contextBridge, styleType, enabled);
        } else {
            itemSelector.setCornerStyle(styleType);
        }
        if (!applyGlobalTheme && (begin != 0 || end != 0)) { // 优先使用单独设置selector
            itemSelector.setPressColor(ColorStateList.valueOf(begin));
            itemSelector.setBackgroundColor(ColorStateList.valueOf(end));
        }
        itemSelector.setSelectorEnabled(enabled);
        setBackground(itemSelector);
    }

    @Override
    protected final void ensureInitialized() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // Creates the icon once, with android.R.id.icon, GONE, and added with default params.
        // setIconSize, setIconAutoSize and setIconDrawable call this before touching the icon.
        if (icon == null) {
            icon = new ImageView(contextBridge);
            icon.setId(android.R.id.icon);
            icon.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(icon, isEnabled());
            }
            ViewGroup.LayoutParams iconLayoutParams = generateDefaultLayoutParams();
            addView(icon, iconLayoutParams);
        }
    }

    @Override
    protected final void ensureDescription() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (descriptionView == null) {
            descriptionView = new ClickableSpanTextView(contextBridge, null);
            descriptionView.setId(useNativeId ? android.R.id.summary : R.id.summary);
            descriptionView.setVisibility(GONE);
            if (!isEnabled()) {
                setChildEnabled(descriptionView, false);
            }
            // Sizes: domestic style 16 uses 14sp for overseas phones and 13sp otherwise. Other
            // styles use 14sp overseas, else 12sp on tablets and 13sp on phones.
            if (isDomesticStyle16) {
                if (VReflectionUtils.isOverSeas() && !isPad) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                }
            } else if (VReflectionUtils.isOverSeas()) {
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            } else {
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isPad ? 12f : 13f);
            }
            // Color: tablets use the pad color, rows where isGreaterThanVos6_0 holds use the
            // vos7_0 color, and all others the rom13_0 color. The identifier is kept in
            // quaternaryTextColorRes.
            int summaryColorResId = isPad ? R.color.torviria_vlistitem_summary_color_pad_rom13_0
                    : VRomVersionUtils.isGreaterThanVos6_0(contextBridge) ? R.color.torviria_vlistitem_summary_color_vos7_0
                    : R.color.torviria_vlistitem_summary_color_rom13_0;
            quaternaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, summaryColorResId, applyGlobalTheme,
                    "preference_summary_text_color", "color", "vivo");
            descriptionView.setTextColor(VResUtils.getColor(contextBridge, quaternaryTextColorRes));
            VTextUtils.adjustLineSpace(contextBridge, descriptionView, 4.5f);
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(descriptionView, 400);
            } else {
                VTextWeightUtils.setTextWeight55(descriptionView);
            }
            // End gravity keeps the text against the trailing side, matching the trailing position
            // onLayout gives descriptionView.
            descriptionView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            descriptionView.setTextDirection(TEXT_DIRECTION_LOCALE);
            ViewGroup.LayoutParams summaryLayoutParams = generateDefaultLayoutParams();
            addView(descriptionView, summaryLayoutParams);
        }
    }

    /**
     * When the view becomes visible, this refreshes the card corner radius from the system fillet
     * setting, reapplies dynamic color, and restores the selector's active state for a selected
     * row. Nothing runs when it becomes hidden.
     */
    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (visibility == VISIBLE) {
            if (isSupportedRom(contextBridge) && followSystemFillet) {
                int newRadius = 0;
                // Newer ROM levels ask VThemeIconUtils for the radius. Older ones map the system
                // fillet level: 0 gives 4dp, 2 gives 17dp, 3 gives 24dp, and any other level gives
                // 12dp.
                if (!VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(contextBridge) >= 15.0f
                        || VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
                    newRadius = VThemeIconUtils.getFilletByStyle(contextBridge, 100, followSystemFillet);
                } else {
                    int level = VThemeIconUtils.getSystemFilletLevel();
                    switch (level) {
                        case 0:
                            newRadius = VPixelUtils.dp2Px(contextBridge, 4);
                            break;
                        case 2:
                            newRadius = VPixelUtils.dp2Px(contextBridge, 17);
                            break;
                        case 3:
                            newRadius = VPixelUtils.dp2Px(contextBridge, 24);
                            break;
                        default:
                            newRadius = VPixelUtils.dp2Px(contextBridge, 12);
                            break;
                    }
                }
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "newRadius:" + newRadius + " mCurrentRadius:" + cornerRadius + " mCardStyle:" + styleType);
                }
                // Corners are redrawn only when the radius changed, the row has a card style, and
                // drawnCornerRadius is still the default. Style 1 sets all four flags, style 2
                // only the first two, and style 3 only the last two.
                if (newRadius != cornerRadius) {
                    cornerRadius = newRadius;
                    if (styleType != 0 && drawnCornerRadius == defaultCornerRadius) {
                        applyCornerRadius(cornerRadius, styleType == 2 || styleType == 1,
                                styleType == 2 || styleType == 1,
                                styleType == 3 || styleType == 1,
                                styleType == 3 || styleType == 1);
                    }
                }
            }
            applyDynamicColor();

            // A selected row that has a background marks itemSelector active, provided the
            // selector exists and the row is selectable.
            if (isSelected() && getBackground() != null) {
                if (itemSelector != null && isSelectable) {
                    itemSelector.setSelectorActive(isSelected());
                }
            }
        }
    }

    /**
     * On a configuration change, this refreshes the selector and divider colors once for each time
     * needsRefresh is set. It then recomputes line spacing for each text view if the language
     * changed.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // needsRefresh is cleared before the work, so the colors refresh once each time the flag
        // is set.
        if (needsRefresh) {
            needsRefresh = false;
            if (itemSelector != null) {
                // Custom colors from setSelectorColors win when either resolves to nonzero.
                // Otherwise, outside the global theme, a card row on domestic style 15 gets the
                // card click colors. applySystemColor runs in both cases before the selector is
                // installed again.
                int begin = VResUtils.getColor(contextBridge, selectorColor);
                int end = VResUtils.getColor(contextBridge, selectorColorEnd);
                if (!applyGlobalTheme && (begin != 0 || end != 0)) {  // 优先使用单独设置selector
                    itemSelector.setPressColor(ColorStateList.valueOf(begin));
                    itemSelector.setBackgroundColor(ColorStateList.valueOf(end));
                } else if (!applyGlobalTheme && VRomVersionUtils.isDomesticStyle15(contextBridge) && styleType != 0) {
                    itemSelector.setPressColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_click_background)));
                    itemSelector.setBackgroundColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_default_background)));
                }
                itemSelector.applySystemColor(contextBridge);
                setBackground(itemSelector);
            }

            // The divider paint is recolored only when the divider is shown.
            if (showDivider) {
                dividerPaint.setColor(VResUtils.getColor(contextBridge, dividerColorRes));
            }
        }
        // Re-apply the line spacing when the system language changes
        String newLanguage = newConfig.locale.getLanguage();
        // An empty language is ignored. The stored language is updated before spacing is redone,
        // so a repeated change to the same language does nothing.
        if (VStringUtils.isNotEmpty(newLanguage) && !newLanguage.equals(currentLanguage)) {
            currentLanguage = newLanguage;
            if (titleView != null) {
                VTextUtils.adjustLineSpace(contextBridge, titleView, 4.5f);
            }
            if (summaryView != null) {
                VTextUtils.adjustLineSpace(contextBridge, summaryView, 4.5f);
            }
            if (subtitleView != null) {
                VTextUtils.adjustLineSpace(contextBridge, subtitleView, 4.5f);
            }
            if (descriptionView != null) {
                VTextUtils.adjustLineSpace(contextBridge, descriptionView, 4.5f);
            }
        }
    }

}
