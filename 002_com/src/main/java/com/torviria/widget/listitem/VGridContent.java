/*
 * A grid-cell list item that builds a title, an optional subtitle, an icon and an arrow as child
 * views, and manages a click and selection background drawable. The constructor sets layoutMode to
 * 1 and then reads the styled attributes in a fixed order. Children are created lazily through
 * initChildren, ensureInitialized and the subtitle branch, and the selector is shown through
 * showDefaultItemSelector or showItemSelector. Most methods return early when
 * isSupportedRom(contextBridge) is false; onConfigurationChanged then hands off to fallbackStyle.
 * The fields selectorDrawable, fillColor, strokeColor and selectable are shared with
 * onConfigurationChanged and onVisibilityChanged, which refresh colors, the corner radius and the
 * selected state.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.beldedex.ClickSelectorDrawable;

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

import symbol.SymbolDrawableFactory;

import java.util.Locale;

/**
 * Builds on VGridContentBaseLayout and uses its inherited fields, such as titleView, summaryView,
 * icon, arrowView, styleType, cornerRadius, layoutMode and applyGlobalTheme.
 */
public class VGridContent extends VGridContentBaseLayout {
    /**
     * Single click and selection background. It is created lazily by applyCardBackground or
     * showItemSelector and reused afterwards, so later calls only restyle it.
     */
    private ClickSelectorDrawable selectorDrawable;
    /**
     * Passed as a resource id to VResUtils.getColor here and in onConfigurationChanged. It starts
     * as Color.TRANSPARENT in the constructor.
     */
    private int fillColor;
    private int strokeColor;
    /**
     * Card corner radius read from a dimension in initChildren. onVisibilityChanged reshapes the
     * corners only while drawnCornerRadius still equals this value.
     */
    private float defaultCornerRadius;
    /**
     * Bottom padding that updateTitlePosition puts under the title when the title and subtitle are
     * both visible.
     */
    private int titlePaddingBottom;
    /**
     * Controls whether the selector is shown. It defaults to true and can be overridden by the
     * showItemSelector attribute; when false, the selector methods clear the background.
     */
    private boolean selectable;
    /**
     * Last language seen, so onConfigurationChanged re-applies line spacing only when the language
     * actually changes.
     */
    private String currentLanguage;

    /**
     * Delegates with defStyleAttr 0.
     */
    public VGridContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * While layoutMode is 1 the call is dropped. The constructor's contentWidgetType handling
     * therefore takes effect only if ui_type changed layoutMode first.
     */
    @Override
    public final void setAccessoryType(int type) {
        // 布局类型为1时不设置附属控件
        if (layoutMode == 1) {
            return;
        }
        super.setAccessoryType(type);
    }

    /**
     * Same layoutMode 1 guard as setAccessoryType.
     */
    @Override
    public final void setAccessoryLayout(int type, int layout) {
        // 布局类型为1时不设置附属控件
        if (layoutMode == 1) {
            return;
        }
        super.setAccessoryLayout(type, layout);
    }

    /**
     * Tightens the title (no font padding, titlePaddingBottom below it) only when the title and
     * subtitle are both VISIBLE. In every other case it restores font padding and zero padding.
     */
    @Override
    protected final void updateTitlePosition() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        boolean isDebug = VLogUtils.sIsDebugOn;
        if (isDebug) {
            VLogUtils.d("vlistitem_6.1.0.1", "updateTitlePosition " + titleView.getText() + ",mSubtitleView=" + summaryView);
        }
        // Example: title VISIBLE and subtitle GONE gives isAllShow false, so the title keeps font
        // padding with a bottom padding of 0.
        if (titleView != null && summaryView != null) {
            boolean isAllShow = titleView.getVisibility() == View.VISIBLE && summaryView.getVisibility() == View.VISIBLE;
            if (isDebug) {
                VLogUtils.d("vlistitem_6.1.0.1", "updateTitlePosition " + titleView.getText() + " allShow");
            }
            if (isAllShow) {
                titleView.setIncludeFontPadding(false);
                titleView.setPadding(0, 0, 0, titlePaddingBottom);
            } else {
                titleView.setIncludeFontPadding(true);
                titleView.setPadding(0, 0, 0, 0);
            }
        } else if (titleView != null) {
            titleView.setIncludeFontPadding(true);
            titleView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Same layoutMode 1 guard as the other accessory setters.
     */
    @Override
    public final void setAccessoryView(int type, View view) {
        // 布局类型为1时不设置附属控件
        if (layoutMode == 1) {
            return;
        }
        super.setAccessoryView(type, view);
    }

    /**
     * Left empty, so this class never creates a description view itself; descriptionView is
     * touched only if it already exists.
     */
    @Override
    protected final void ensureDescription() {
    }

    /**
     * Creates or restyles the card selector from styleType and selectable. Custom colors are
     * pushed only when the global theme is off and at least one resolved color is not transparent.
     */
    public final void applyCardBackground() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (isSupportedRom(contextBridge)) {
            boolean isSelectable = selectable;
            if (isSupportedRom(contextBridge)) {
                fillColor = -1;
                strokeColor = -1;
                int fColor = VResUtils.getColor(contextBridge, fillColor);
                int sColor = VResUtils.getColor(contextBridge, strokeColor);
                // The first call makes the view clickable and builds the drawable. Later calls
                // only update its corner style.
                if (selectorDrawable == null) {
                    setClickable(true);
                    selectorDrawable = new ClickSelectorDrawable(contextBridge, styleType, isSelectable);
                } else {
                    selectorDrawable.setCornerStyle(styleType);
                }
                if (!applyGlobalTheme && (fColor != Color.TRANSPARENT || sColor != Color.TRANSPARENT)) {
                    selectorDrawable.setPressColor(ColorStateList.valueOf(fColor));
                    selectorDrawable.setBackgroundColor(ColorStateList.valueOf(sColor));
                }
                // The drawable keeps its selector behaviour in step with selectable.
                selectorDrawable.setSelectorEnabled(isSelectable);
                setBackground(selectorDrawable);
            }
        }
    }

    /**
     * Color.WHITE acts as the "default colors" value, which showItemSelector treats as "no custom
     * press color".
     */
    public final void showDefaultItemSelector() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (selectable) {
            showItemSelector(Color.WHITE);
            return;
        }
        setBackground(null);
    }

    /**
     * On the first call with a non-white color, for example 0xFF00FF00, the drawable is built with
     * that color. On later calls the press color is replaced only when the global theme is off and
     * the color is not WHITE.
     */
    public final void showItemSelector(int showItemSelectorColor) {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (selectable) {
            setClickable(true);
            if (selectorDrawable == null) {
                if (showItemSelectorColor == Color.WHITE) {
                    selectorDrawable = new ClickSelectorDrawable(contextBridge);
                } else {
                    selectorDrawable = new ClickSelectorDrawable(contextBridge, showItemSelectorColor);
                }
            } else {
                if (!applyGlobalTheme && showItemSelectorColor != Color.WHITE) {
                    selectorDrawable.setPressColor(ColorStateList.valueOf(showItemSelectorColor));
                }
            }
            // The background color is re-applied on every call, whether the drawable is new or
            // reused.
            selectorDrawable.setBackgroundColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, -1)));
            setBackground(selectorDrawable);
            return;
        }
        // When selectable is false the background is removed, but selectorDrawable is kept for
        // later use.
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", "showListItemSelector, but mIsSelectable is false");
        }
        setBackground(null);
    }

    /**
     * Adds a hidden icon ImageView with android.R.id.icon. The method is idempotent: once icon is
     * non-null, later calls do nothing. The constructor calls it before touching icon.
     */
    @Override
    protected final void ensureInitialized() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (icon == null) {
            icon = new ImageView(contextBridge);
            icon.setId(android.R.id.icon);
            icon.setVisibility(View.GONE);
            // Copies the disabled state onto the new child so it matches its parent.
            if (!isEnabled()) {
                setChildEnabled(icon, isEnabled());
            }
            VGridContentBaseLayout.LayoutParams params = new VGridContentBaseLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(icon, params);
        }
    }

    /**
     * Super runs first. needsRefresh is cleared before the refresh, so colors are rebuilt once for
     * each time the flag is set. The language check below runs whether or not a refresh happened.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isSupportedRom(contextBridge)) {
            fallbackStyle.onConfigurationChanged();
            return;
        }
        if (needsRefresh) {
            needsRefresh = false;
            if (selectorDrawable != null) {
                int fColor = VResUtils.getColor(contextBridge, fillColor);
                int sColor = VResUtils.getColor(contextBridge, strokeColor);
                // Custom colors win. Otherwise, on domestic style 15 with a non-zero styleType,
                // the vclickdrawable card click and default background colors are used.
                if (!applyGlobalTheme && (fColor != Color.TRANSPARENT || sColor != Color.TRANSPARENT)) {
                    selectorDrawable.setPressColor(ColorStateList.valueOf(fColor));
                    selectorDrawable.setBackgroundColor(ColorStateList.valueOf(sColor));
                } else if (!applyGlobalTheme && VRomVersionUtils.isDomesticStyle15(contextBridge)) {
                    if (styleType != 0) {
                        selectorDrawable.setPressColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_click_background)));
                        selectorDrawable.setBackgroundColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_default_background)));
                    }
                }
                // Both branches then re-apply system color and re-set the background.
                selectorDrawable.applySystemColor(contextBridge);
                setBackground(selectorDrawable);
            }
            // The divider color is reloaded only while the divider is shown.
            if (showDivider) {
                dividerPaint.setColor(VResUtils.getColor(contextBridge, dividerColorRes));
            }
        }

        // An empty language is ignored. Example: currentLanguage "en" and a new language "de"
        // store "de" and re-apply the 4.5f line spacing to the title, subtitle and description.
        String lang = newConfig.locale.getLanguage();
        if (VStringUtils.isNotEmpty(lang) && !lang.equals(currentLanguage)) {
            currentLanguage = lang;
            VTextUtils.adjustLineSpace(contextBridge, titleView, 4.5f);
            VTextUtils.adjustLineSpace(contextBridge, summaryView, 4.5f);
            VTextUtils.adjustLineSpace(contextBridge, descriptionView, 4.5f);
        }
    }

    /**
     * When the view becomes VISIBLE, this recomputes the corner radius if followSystemFillet is
     * set, then applies dynamic color, then restores the selector's active state.
     */
    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isSupportedRom(contextBridge)) {
            return;
        }

        if (visibility == View.VISIBLE) {
            if (isSupportedRom(contextBridge) && followSystemFillet) {
                int newRadius = 0;
                // By Java precedence this reads (not overseas and merged ROM >= 15) or greater
                // than Vos6_0. Either case takes the radius from VThemeIconUtils with 100;
                // otherwise the fillet level table below is used.
                if (!VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(contextBridge) >= 15 || VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
                    newRadius = VThemeIconUtils.getFilletByStyle(contextBridge, 100, followSystemFillet);
                } else {
                    int curLevel = VThemeIconUtils.getSystemFilletLevel();
                    // Fillet level maps to dp as follows: 0 gives 4, 2 gives 17, 3 gives 24, and
                    // any other level, including 1, gives 12.
                    switch (curLevel) {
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
                // Corners are reshaped only when the radius changed, styleType is non-zero, and
                // drawnCornerRadius is still the default, so a radius drawn from elsewhere is left
                // alone.
                if (newRadius != cornerRadius) {
                    cornerRadius = newRadius;
                    if (styleType != 0) {
                        if (drawnCornerRadius == defaultCornerRadius) {
                            // 根据卡片样式设置圆角
                            boolean roundTopLeft = styleType == 2 || styleType == 1;
                            boolean roundTopRight = styleType == 2 || styleType == 1;
                            boolean roundBottomLeft = styleType == 3 || styleType == 1;
                            boolean roundBottomRight = styleType == 3 || styleType == 1;
                            applyCornerRadius(newRadius, roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight);
                        }
                    }
                }
            }

            applyDynamicColor();
            // Selected state is pushed only when selectable is true and the drawable exists while
            // a background is set.
            if (isSelected() && getBackground() != null && selectorDrawable != null && selectable) {
                selectorDrawable.setSelectorActive(isSelected());
            }
        }
    }

    /**
     * Resets all three radius fields to the default dimension, then creates the title once and the
     * arrow only when layoutMode is not 1 and no arrow exists yet.
     */
    @Override
    protected final void initChildren() {
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        defaultCornerRadius = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_card_style_corner);
        cornerRadius = defaultCornerRadius;
        drawnCornerRadius = defaultCornerRadius;
        if (titleView == null) {
            titleView = new ClickableSpanTextView(contextBridge, null);
            // Uses the platform title id when disableTintFlag is set or native ids are enabled,
            // and R.id.title otherwise.
            if (disableTintFlag || isNativeIdEnabled(contextBridge)) {
                titleView.setId(android.R.id.title);
            } else {
                titleView.setId(R.id.title);
            }
            titleView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setChildEnabled(titleView, false);
            }
            // Base size is 14sp overseas and 12sp otherwise; ui_type 2 in the constructor raises
            // it to 16sp or 14sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, VReflectionUtils.isOverSeas() ? 14 : 12);
            // The base color is chosen by pad or useFLayoutMeasure, then may be swapped for a
            // global-theme identifier when applyGlobalTheme is set.
            int titleColorId = VListBase.isPad || VListBase.useFLayoutMeasure ? R.color.torviria_vlistitem_content_title_color_rom14_0 : R.color.torviria_vlistitem_content_title_color_rom13_0;
            primaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(this.contextBridge, titleColorId, applyGlobalTheme, "vigour_text_color_primary_light", "color", "vivo");
            titleView.setTextColor(VResUtils.getColor(contextBridge, primaryTextColorRes));
            VTextUtils.adjustLineSpace(contextBridge, titleView, 4.5f);
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(titleView, 500);
            } else {
                VTextWeightUtils.setTextWeight60(titleView);
            }
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            VGridContentBaseLayout.LayoutParams params = new VGridContentBaseLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(titleView, params);
        }

        if (isSupportedRom(contextBridge) && layoutMode != 1 && arrowView == null) {
            arrowView = new ImageView(contextBridge);
            arrowView.setId(R.id.arrow);
            arrowView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setChildEnabled(arrowView, false);
            }
            // Arrow resource priority: greater than Vos6_0 first, then useFLayoutMeasure, then the
            // rom13 icon.
            if (VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
                arrowDrawableRes = R.drawable.torviria_vlistitem_content_icon_arrow_right_normal_vos7_0;
            } else if (VListBase.useFLayoutMeasure) {
                arrowDrawableRes = R.drawable.torviria_vlistitem_content_icon_arrow_right_normal_rom14_0;
            } else {
                arrowDrawableRes = R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
            }
            // With the global theme off and useFLayoutMeasure set, the arrow becomes a
            // SymbolDrawableFactory drawable built on the base arrow, which is tinted first except
            // on domestic style 16. Otherwise the resource goes through a global-theme lookup.
            if (!applyGlobalTheme && VListBase.useFLayoutMeasure) {
                Drawable arrow = VResUtils.getDrawable(contextBridge, arrowDrawableRes);
                if (!VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                    arrowColorRes = R.color.torviria_vlistitem_arrow_color_rom13_0;
                    arrow = VViewUtils.tintDrawableColor(arrow, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                }
                SymbolDrawableFactory symbolDrawableFactory = SymbolDrawableFactory.getInstance();
                SymbolDrawableFactory.SymbolDrawableParams params = new SymbolDrawableFactory.SymbolDrawableParams();
                params.setSymbolId(1074472);
                params.setSymbolType(SymbolType.VLISTITEM_ARROW);
                params.setColorType(ColorType.ICON_G6);
                params.setAntiAlias(true);
                params.setEnabled(true);
                params.setBaseDrawable(arrow);
                Drawable icon = (Drawable) symbolDrawableFactory.createDrawable(contextBridge, params, false, false);
                arrowView.setImageDrawable(icon);
            } else {
                arrowDrawableRes = VGlobalThemeUtils.getGlobalIdentifier(this.contextBridge, arrowDrawableRes, true, "vigour_ic_btn_arrow_light", "drawable", "vivo");
                arrowView.setImageResource(arrowDrawableRes);
            }
            VGridContentBaseLayout.LayoutParams params = new VGridContentBaseLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(arrowView, params);
        }
    }

    /**
     * Super gets defStyleRes 0. layoutMode is set to 1 only after super returns, before any
     * attribute is read.
     */
    public VGridContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        layoutMode = 1;
        VRomVersionUtils.isDomesticStyle16(contextBridge);

        this.fillColor = Color.TRANSPARENT;
        this.strokeColor = Color.TRANSPARENT;
        titlePaddingBottom = 0;
        // Selection is on by default unless the showItemSelector attribute says otherwise.
        selectable = true;
        titlePaddingBottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_title_subtitle_font_padding_rom13_5);

        // Seeds the language so a configuration change that keeps the same language skips the
        // spacing work.
        currentLanguage = Locale.getDefault().getLanguage();

        // Attribute order matters: ui_type comes before the widget type because of the layoutMode
        // guard, icon before icon_size, and the selector flags before the card style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VGridContent, defStyleAttr, 0);
        if (a.hasValue(R.styleable.VGridContent_ui_type)) {
            // Falls back to 1 for the default. Mode 2 enlarges the title only if titleView already
            // exists at this point.
            layoutMode = a.getInt(R.styleable.VGridContent_ui_type, 1);
            if (layoutMode == 2) {
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, VReflectionUtils.isOverSeas() ? 16 : 14);
                    if (VReflectionUtils.isOverSeas()) {
                        VTextWeightUtils.setTextWeightCustom(titleView, 500);
                    } else {
                        VTextWeightUtils.setTextWeight60(titleView);
                    }
                }
            }
        }

        // The icon is hidden when the drawable resolves to null and shown otherwise.
        if (a.hasValue(R.styleable.VGridContent_icon)) {
            final int iconId = a.getResourceId(R.styleable.VGridContent_icon, 0);
            final Drawable iconDrawable = VResUtils.getDrawable(contextBridge, iconId);
            if (isSupportedRom(contextBridge)) {
                ensureInitialized();
                VViewUtils.setVisibility(icon, iconDrawable == null ? GONE : VISIBLE);
                VViewUtils.setImageDrawable(icon, iconDrawable);
            }
        }

        // The size is an integer in dp. Example: 24 becomes dp2Px(24) pixels for both width and
        // height with FIT_CENTER scaling. Values of 0 or less are ignored.
        if (a.hasValue(R.styleable.VGridContent_icon_size)) {
            final int iconSize = a.getInt(R.styleable.VGridContent_icon_size, -1);
            if (iconSize > 0 && isSupportedRom(contextBridge)) {
                ensureInitialized();
                final int size = VResUtils.dp2Px(iconSize);
                VViewUtils.setWidthHeight(icon, size, size);
                VViewUtils.setScaleType(icon, ImageView.ScaleType.FIT_CENTER);
            }
        }

        if (a.hasValue(R.styleable.VGridContent_title)) {
            final CharSequence title = a.getText(R.styleable.VGridContent_title);
            if (isSupportedRom(contextBridge)) {
                super.setTitle(title);
            }
        }

        // The subtitle view is created only for non-empty text when none exists yet. If a view
        // exists, empty text hides it, and updateTitlePosition then re-balances the title padding.
        if (a.hasValue(R.styleable.VGridContent_subtitle)) {
            final CharSequence subtitle = a.getText(R.styleable.VGridContent_subtitle);
            if (isSupportedRom(contextBridge)) {
                if (!TextUtils.isEmpty(subtitle) && summaryView == null) {
                    summaryView = new ClickableSpanTextView(contextBridge, null);
                    summaryView.setId(R.id.subtitle);
                    summaryView.setVisibility(View.GONE);
                    if (!isEnabled()) {
                        setChildEnabled(summaryView, false);
                    }
                    summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, VReflectionUtils.isOverSeas() ? 12 : 10);
                    secondaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(this.contextBridge, R.color.torviria_vlistitem_subtitle_color_rom13_0, applyGlobalTheme, "vigour_preference_summary_ex_text_color", "color", "vivo");
                    summaryView.setTextColor(VResUtils.getColor(contextBridge, secondaryTextColorRes));
                    VTextUtils.adjustLineSpace(contextBridge, summaryView, 4.5f);
                    if (VReflectionUtils.isOverSeas()) {
                        VTextWeightUtils.setTextWeightCustom(summaryView, 400);
                    } else {
                        VTextWeightUtils.setTextWeight55(summaryView);
                    }
                    summaryView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    summaryView.setTextDirection(View.TEXT_DIRECTION_LOCALE);

                    VGridContentBaseLayout.LayoutParams params = new VGridContentBaseLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    addView(summaryView, params);
                }
                if (summaryView != null) {
                    summaryView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
                    summaryView.setText(subtitle);
                    updateTitlePosition();
                }
            }
        }

        // Type 4 needs widgetLayout to be useful; every other type goes to setAccessoryType. Both
        // are dropped while layoutMode is still 1.
        if (a.hasValue(R.styleable.VGridContent_contentWidgetType)) {
            final int accessoryType = a.getInt(R.styleable.VGridContent_contentWidgetType, 1);
            if (accessoryType == 4) {
                if (a.hasValue(R.styleable.VGridContent_widgetLayout)) {
                    final int accessoryLayout = a.getResourceId(R.styleable.VGridContent_widgetLayout, 0);
                    setAccessoryLayout(accessoryType, accessoryLayout);
                }
            } else {
                setAccessoryType(accessoryType);
            }
        }

        // A false value leaves the background untouched here; true shows the default white
        // selector.
        if (a.hasValue((R.styleable.VGridContent_showItemSelector))) {
            selectable = a.getBoolean(R.styleable.VGridContent_showItemSelector, false);
            if (selectable) {
                showDefaultItemSelector();
            }

        }

        // Runs after the flag above, so with selectable false this call clears the background
        // instead of showing a color.
        if (a.hasValue((R.styleable.VGridContent_showItemSelectorColor))) {
            final int itemSelectorColor = a.getColor(R.styleable.VGridContent_showItemSelectorColor, Color.WHITE);
            showItemSelector(itemSelectorColor);
        }

        // 设置控件风格
        if (a.hasValue(R.styleable.VGridContent_vlistitem_card_style)) {
            // A non-zero card style hides the bottom divider and hands the style to applyStyle.
            int cardStyle = a.getInt(R.styleable.VGridContent_vlistitem_card_style, 0);
            if (cardStyle != 0) {
                // 隐藏底部分隔线
                showDivider = false;
                applyStyle(cardStyle);
            }
        }

        // 原生id属性
        if (a.hasValue(R.styleable.VGridContent_isNativeId)) {
            // When true, the title and any existing description switch to platform ids. When
            // false, the ids set earlier stay as they are.
            disableTintFlag = a.getBoolean(R.styleable.VGridContent_isNativeId, false);
            if (disableTintFlag) {
                disableTintFlag = true;
                if (titleView != null) {
                    titleView.setId(android.R.id.title);
                }
                if (descriptionView != null) {
                    descriptionView.setId(disableTintFlag ? android.R.id.summary : R.id.summary);
                }
            }
        }

        // Recycled only after every attribute has been read.
        a.recycle();
    }
}
