/*
 * A grid entry item view built on VGridEntryContentBaseLayout that fills its children from
 * VGridEntry XML attributes, but only when isSupportedRom passes for contextBridge. The icon,
 * title, subtitle, delete image and action button are created lazily, at most once each, and added
 * with addView. updateTitlePosition reads the title and subtitle visibility to pick the title
 * padding, so it runs after either one changes. A single ClickSelectorDrawable background is
 * shared by showListItemSelector, applySelectorState, refreshSelectorColors and
 * onConfigurationChanged, and the selectable flag gates it. Each time the view becomes visible it
 * follows the system corner radius and reapplies card corners.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;

import java.util.Locale;

public class VGridEntryContent extends VGridEntryContentBaseLayout {
    /**
     * Set to the same card corner dimension as cornerRadius and drawnCornerRadius in initChildren.
     * onVisibilityChanged reshapes corners only while drawnCornerRadius still equals this value.
     */
    private float cornerRadius2;
    /**
     * Colour resource id that onConfigurationChanged resolves with VResUtils.getColor. It starts
     * at 0, and refreshSelectorColors sets it to -1.
     */
    private int selectorDefaultColor;
    /**
     * Second colour resource id used by onConfigurationChanged and refreshSelectorColors. It
     * starts at 0 and is set to -1 by refreshSelectorColors.
     */
    private int selectorPressedColor;
    /**
     * Bottom padding given to the title only while both title and subtitle are visible; the
     * constructor loads it from a dimension.
     */
    private int titlePaddingBottom;
    /**
     * Last seen locale language. Line spacing is readjusted only when a configuration change
     * reports a different, non-empty language.
     */
    private String currentLanguage;
    /**
     * Gates every selector method. It defaults to true, but no selector background exists until an
     * attribute or a call asks for one.
     */
    private boolean selectable;
    /**
     * Created on first need by showListItemSelector or refreshSelectorColors and reused
     * afterwards, so later calls only recolour it.
     */
    private ClickSelectorDrawable selectorDrawable;

    public VGridEntryContent(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VGridEntryContent(Context context, AttributeSet attributeSet, int i) {
        // Passes 0 as the default style resource; the attribute lookup below uses the given style
        // attribute i.
        super(context, attributeSet, i, 0);
        this.selectorDefaultColor = 0;
        this.selectorPressedColor = 0;
        this.titlePaddingBottom = 0;
        this.selectable = true;
        // Overwrites the 0 set two lines above, so the field always holds the dimension value
        // after construction.
        this.titlePaddingBottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_title_subtitle_font_padding_rom13_5);
        this.currentLanguage = Locale.getDefault().getLanguage();
        // The TypedArray is read attribute by attribute below and must reach recycle() at the end.
        // Each block runs only when its attribute is present.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.VGridEntry, i, 0);
        int i2 = R.styleable.VGridEntry_icon;
        if (obtainStyledAttributes.hasValue(i2)) {
            int resourceId = obtainStyledAttributes.getResourceId(i2, 0);
            Drawable drawableResForUiVersion = VResUtils.getDrawable(this.contextBridge, resourceId);
            if (isSupportedRom(this.contextBridge)) {
                // Creates the icon if it is still null, so the two calls below never receive a
                // missing view on a supported system.
                ensureInitialized();
                // A resource that resolves to no drawable hides the icon instead of showing an
                // empty image.
                VViewUtils.setVisibility(this.icon, drawableResForUiVersion == null ? View.GONE : View.VISIBLE);
                VViewUtils.setImageDrawable(this.icon, drawableResForUiVersion);
            }
        }
        int i3 = R.styleable.VGridEntry_icon_size;
        if (obtainStyledAttributes.hasValue(i3)) {
            // The default of -1 and the check below ignore zero or negative sizes. A value is read
            // as dp and used for both sides, so 24 becomes a square of dp2Px(24) pixels with
            // FIT_CENTER scaling.
            int i4 = obtainStyledAttributes.getInt(i3, -1);
            if (i4 > 0 && isSupportedRom(this.contextBridge)) {
                ensureInitialized();
                int dp2Px = VResUtils.dp2Px(i4);
                VViewUtils.setWidthHeight(this.icon, dp2Px, dp2Px);
                VViewUtils.setScaleType(this.icon, ImageView.ScaleType.FIT_CENTER);
            }
        }
        int i5 = R.styleable.VGridEntry_title;
        if (obtainStyledAttributes.hasValue(i5)) {
            CharSequence text = obtainStyledAttributes.getText(i5);
            if (isSupportedRom(this.contextBridge)) {
                // Calls the base setTitle directly, so any override of setTitle is bypassed during
                // construction.
                super.setTitle(text);
            }
        }
        int i6 = R.styleable.VGridEntry_subtitle;
        if (obtainStyledAttributes.hasValue(i6)) {
            CharSequence text2 = obtainStyledAttributes.getText(i6);
            if (isSupportedRom(this.contextBridge)) {
                // The subtitle view is built only for non-empty text. An empty subtitle creates
                // nothing, and it hides a view that already exists.
                if (!TextUtils.isEmpty(text2)) {
                    if (this.summaryView == null) {
                        ContextBridge contextBridge = this.contextBridge;
                        ClickableSpanTextView clickableSpanTextView = new ClickableSpanTextView(contextBridge, null);
                        this.summaryView = clickableSpanTextView;
                        clickableSpanTextView.setId(R.id.subtitle);
                        this.summaryView.setVisibility(View.GONE);
                        // A newly added child copies the parent's disabled state, so a view
                        // disabled before the subtitle is built still shows a disabled subtitle.
                        // The same step follows every lazy child creation below.
                        boolean isEnabled = isEnabled();
                        if (!isEnabled) {
                            setChildEnabled(this.summaryView, isEnabled);
                        }
                        this.summaryView.setTextSize(2, VReflectionUtils.isOverSeas() ? 12.0f : 10.0f);
                        // When applyGlobalTheme is set, the subtitle colour resource may be
                        // swapped for a global theme identifier. The chosen id is kept in
                        // secondaryTextColorRes.
                        this.secondaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(this.contextBridge, R.color.torviria_vlistitem_subtitle_color_rom13_0, this.applyGlobalTheme, "vigour_preference_summary_ex_text_color", "color", "vivo");
                        this.summaryView.setTextColor(VResUtils.getColor(contextBridge, this.secondaryTextColorRes));
                        VTextUtils.adjustLineSpace(contextBridge, this.summaryView, 4.5f);
                        if (VReflectionUtils.isOverSeas()) {
                            VTextWeightUtils.setTextWeightCustom(this.summaryView, 400);
                        } else {
                            VTextWeightUtils.setTextWeight55(this.summaryView);
                        }
                        this.summaryView.setGravity(8388627);
                        this.summaryView.setTextDirection(5);
                        VGridEntryContentBaseLayout.GridLayoutParams gridLayoutParams = new VGridEntryContentBaseLayout.GridLayoutParams(-2, -2);
                        addView(this.summaryView, gridLayoutParams);
                    }
                }
                View view = this.summaryView;
                if (view != null) {
                    view.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : View.VISIBLE);
                    this.summaryView.setText(text2);
                    // Runs after the visibility change because updateTitlePosition decides the
                    // title padding from both views' visibility.
                    updateTitlePosition();
                }
            }
        }
        int i7 = R.styleable.VGridEntry_showItemSelector;
        if (obtainStyledAttributes.hasValue(i7)) {
            // This attribute is read before showItemSelectorColor. A false value here therefore
            // stops the coloured selector below from being installed.
            boolean z = obtainStyledAttributes.getBoolean(i7, false);
            this.selectable = z;
            if (z) {
                // Only the true case touches the background. False just records the flag, so no
                // selector is ever created from this attribute.
                applySelectorState();
            }
        }
        int i8 = R.styleable.VGridEntry_showItemSelectorColor;
        if (obtainStyledAttributes.hasValue(i8)) {
            // A colour of -1 (the default) makes showListItemSelector build the drawable with its
            // own default colours.
            showListItemSelector(obtainStyledAttributes.getColor(i8, -1));
        }
        int i9 = R.styleable.VGridEntry_vlistitem_card_style;
        if (obtainStyledAttributes.hasValue(i9)) {
            int i10 = obtainStyledAttributes.getInt(i9, 0);
            // Any non-zero card style turns the divider off before applyStyle runs. Style 0 leaves
            // the divider unchanged.
            if (i10 != 0) {
                this.showDivider = false;
                applyStyle(i10);
            }
        }
        int i11 = R.styleable.VGridEntry_isNativeId;
        if (obtainStyledAttributes.hasValue(i11)) {
            // When true, existing title and description views are given platform ids
            // (android.R.id.title and android.R.id.summary) instead of the library ids. Views
            // created later take their id from disableTintFlag.
            boolean isNativeId = obtainStyledAttributes.getBoolean(i11, false);
            this.disableTintFlag = isNativeId;
            if (isNativeId) {
                this.disableTintFlag = true;
                View view2 = this.titleView;
                if (view2 != null) {
                    view2.setId(android.R.id.title);
                }
                View view3 = this.descriptionView;
                if (view3 != null) {
                    view3.setId(this.disableTintFlag ? android.R.id.summary : R.id.summary);
                }
            }
        }
        int i12 = R.styleable.VGridEntry_showDelete;
        if (obtainStyledAttributes.hasValue(i12)) {
            boolean z2 = obtainStyledAttributes.getBoolean(i12, false);
            ContextBridge contextBridge2 = this.contextBridge;
            if (isSupportedRom(contextBridge2)) {
                // The delete image is created only when the attribute is true, as a square of
                // deleteSize on each side. When false, an existing image is only hidden.
                if (z2) {
                    if (isSupportedRom(contextBridge2) && this.deleteImage == null) {
                        ImageView imageView = new ImageView(contextBridge2);
                        this.deleteImage = imageView;
                        imageView.setId(R.id.delete);
                        this.deleteImage.setVisibility(View.GONE);
                        boolean isEnabled2 = isEnabled();
                        if (!isEnabled2) {
                            setChildEnabled(this.deleteImage, isEnabled2);
                        }
                        this.deleteImage.setImageDrawable(VResUtils.getDrawable(contextBridge2, R.drawable.torviria_vlistitem_icon_delete));
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(this.deleteSize, this.deleteSize);
                        addView(this.deleteImage, layoutParams);
                    }
                }
                ImageView imageView2 = this.deleteImage;
                if (imageView2 != null) {
                    imageView2.setVisibility(z2 ? View.VISIBLE : View.GONE);
                }
            }
        }
        int i13 = R.styleable.VGridEntry_function_title;
        if (obtainStyledAttributes.hasValue(i13)) {
            CharSequence text3 = obtainStyledAttributes.getText(i13);
            ContextBridge contextBridge3 = this.contextBridge;
            if (isSupportedRom(contextBridge3)) {
                // The action button is created only for non-empty text, in the VButton_S style.
                // Its visibility then follows whether the text is empty.
                if (!TextUtils.isEmpty(text3)) {
                    if (isSupportedRom(contextBridge3) && this.actionButton == null) {
                        VButton vButton = new VButton(contextBridge3, null, 0, com.torviria.widget.button.R.style.VButton_S);
                        this.actionButton = vButton;
                        vButton.setId(R.id.function);
                        this.actionButton.setVisibility(View.GONE);
                        boolean isEnabled3 = isEnabled();
                        if (!isEnabled3) {
                            setChildEnabled(this.actionButton, isEnabled3);
                        }
                        VGridEntryContentBaseLayout.GridLayoutParams gridLayoutParams2 = new VGridEntryContentBaseLayout.GridLayoutParams(-2, -2);
                        addView(this.actionButton, gridLayoutParams2);
                    }
                }
                View view4 = this.actionButton;
                if (view4 != null) {
                    view4.setVisibility(TextUtils.isEmpty(text3) ? View.GONE : View.VISIBLE);
                    this.actionButton.N(text3);
                }
            }
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    protected final void ensureInitialized() {
        ContextBridge contextBridge = this.contextBridge;
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (this.icon == null) {
            ImageView imageView2 = new ImageView(contextBridge);
            this.icon = imageView2;
            imageView2.setId(android.R.id.icon);
            this.icon.setVisibility(View.GONE);
            boolean isEnabled = isEnabled();
            if (!isEnabled) {
                setChildEnabled(this.icon, isEnabled);
            }
            VGridEntryContentBaseLayout.GridLayoutParams gridLayoutParams = new VGridEntryContentBaseLayout.GridLayoutParams(-2, -2);
            addView(this.icon, gridLayoutParams);
        }
    }

    @Override
    protected final void initChildren() {
        ContextBridge contextBridge = this.contextBridge;
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        // All three radius fields start equal. That equality is what later lets
        // onVisibilityChanged replace the corners with the system radius.
        float dimensionPixelSize = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_card_style_corner);
        this.cornerRadius = dimensionPixelSize;
        this.cornerRadius2 = dimensionPixelSize;
        this.drawnCornerRadius = dimensionPixelSize;
        if (this.titleView == null) {
            ClickableSpanTextView clickableSpanTextView = new ClickableSpanTextView(contextBridge, null);
            this.titleView = clickableSpanTextView;
            // The title gets the platform id when native ids are forced by the attribute or
            // enabled for the context; otherwise it gets the library id.
            if (this.disableTintFlag || isNativeIdEnabled(contextBridge)) {
                clickableSpanTextView.setId(android.R.id.title);
            } else {
                clickableSpanTextView.setId(R.id.title);
            }
            this.titleView.setVisibility(View.GONE);
            boolean isEnabled = isEnabled();
            if (!isEnabled) {
                setChildEnabled(this.titleView, isEnabled);
            }
            this.titleView.setTextSize(2, VReflectionUtils.isOverSeas() ? 14.0f : 12.0f);
            // The rom14 title colour is used on pads or with the flexible layout measure, and the
            // rom13 colour everywhere else. Global theming can then replace it.
            int i = VListBase.isPad || VListBase.useFLayoutMeasure ? R.color.torviria_vlistitem_content_title_color_rom14_0 : R.color.torviria_vlistitem_content_title_color_rom13_0;
            this.primaryTextColorRes = VGlobalThemeUtils.getGlobalIdentifier(this.contextBridge, i, this.applyGlobalTheme, "vigour_text_color_primary_light", "color", "vivo");
            this.titleView.setTextColor(VResUtils.getColor(contextBridge, this.primaryTextColorRes));
            VTextUtils.adjustLineSpace(contextBridge, this.titleView, 4.5f);
            if (VReflectionUtils.isOverSeas()) {
                // Overseas builds use a custom weight of 500 and a larger text size; other builds
                // use the preset weight helper.
                VTextWeightUtils.setTextWeightCustom(this.titleView, 500);
            } else {
                VTextWeightUtils.setTextWeight60(this.titleView);
            }
            this.titleView.setGravity(8388627);
            this.titleView.setTextDirection(5);
            VGridEntryContentBaseLayout.GridLayoutParams gridLayoutParams = new VGridEntryContentBaseLayout.GridLayoutParams(-2, -2);
            addView(this.titleView, gridLayoutParams);
        }
    }

    @Override
    protected final void updateTitlePosition() {
        if (!isSupportedRom(this.contextBridge)) {
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vlistitem_6.1.0.1", "updateTitlePosition " + this.titleView.getText() + ",mSubtitleView=" + this.summaryView);
        }
        ClickableSpanTextView clickableSpanTextView = this.titleView;
        if (clickableSpanTextView != null && this.summaryView != null) {
            boolean z = clickableSpanTextView.getVisibility() == View.VISIBLE && this.summaryView.getVisibility() == View.VISIBLE;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vlistitem_6.1.0.1", "updateTitlePosition " + this.titleView.getText() + " allShow");
            }
            if (z) {
                this.titleView.setIncludeFontPadding(false);
                this.titleView.setPadding(0, 0, 0, this.titlePaddingBottom);
                return;
            }
            this.titleView.setIncludeFontPadding(true);
            this.titleView.setPadding(0, 0, 0, 0);
            return;
        }
        ClickableSpanTextView clickableSpanTextView2 = this.titleView;
        if (clickableSpanTextView2 != null) {
            clickableSpanTextView2.setIncludeFontPadding(true);
            this.titleView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Installs the shared selector as the background and makes the view clickable, but only when
     * selectable; otherwise it clears the background. A colour of -1 keeps the drawable's default
     * press colour.
     */
    public final void showListItemSelector(int i) {
        ContextBridge contextBridge = this.contextBridge;
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (this.selectable) {
            setClickable(true);
            ClickSelectorDrawable clickSelectorDrawable = this.selectorDrawable;
            if (clickSelectorDrawable == null) {
                this.selectorDrawable = i == -1 ? new ClickSelectorDrawable(contextBridge) : new ClickSelectorDrawable(contextBridge, i);
            } else if (!this.applyGlobalTheme && i != -1) {
                clickSelectorDrawable.setPressColor(ColorStateList.valueOf(i));
            }
            this.selectorDrawable.setBackgroundColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, -1)));
            setBackground(this.selectorDrawable);
        } else {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vlistitem_6.1.0.1", "showListItemSelector, but mIsSelectable is false");
            }
            setBackground(null);
        }
    }

    /**
     * Calls showListItemSelector with -1, which uses default colours, or clears the background
     * when the view is not selectable.
     */
    public final void applySelectorState() {
        if (!isSupportedRom(this.contextBridge)) {
            return;
        }
        if (this.selectable) {
            showListItemSelector(-1);
        } else {
            setBackground(null);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ContextBridge contextBridge = this.contextBridge;
        if (!isSupportedRom(contextBridge)) {
            this.fallbackStyle.getClass();
            return;
        }
        // Theme colours are refreshed only while needsRefresh is set. Clearing it first means the
        // work runs once for each time the flag is raised.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            ClickSelectorDrawable clickSelectorDrawable = this.selectorDrawable;
            if (clickSelectorDrawable != null) {
                int color = VResUtils.getColor(contextBridge, this.selectorDefaultColor);
                int color2 = VResUtils.getColor(contextBridge, this.selectorPressedColor);
                // Explicit colours win when global theming is off and either resolved colour is
                // non-zero. Otherwise, a card style on a domestic style 15 system falls back to
                // the card click colours. In all cases applySystemColor then runs and the
                // background is set again.
                if (!this.applyGlobalTheme && (color != 0 || color2 != 0)) {
                    this.selectorDrawable.setPressColor(ColorStateList.valueOf(color));
                    this.selectorDrawable.setBackgroundColor(ColorStateList.valueOf(color2));
                } else if (!this.applyGlobalTheme && VRomVersionUtils.isDomesticStyle15(contextBridge) && this.styleType != 0) {
                    this.selectorDrawable.setPressColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_click_background)));
                    this.selectorDrawable.setBackgroundColor(ColorStateList.valueOf(VResUtils.getColor(contextBridge, com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_default_background)));
                }
                this.selectorDrawable.applySystemColor(contextBridge);
                setBackground(this.selectorDrawable);
            }
            if (this.showDivider) {
                // Refreshes the divider paint so the colour from dividerColorRes follows the new
                // configuration.
                this.dividerPaint.setColor(VResUtils.getColor(contextBridge, this.dividerColorRes));
            }
        }
        String language = configuration.locale.getLanguage();
        // Line spacing depends on the language, so title, summary and description are readjusted
        // only when the language actually changes.
        if (VStringUtils.isNotEmpty(language) && !language.equals(this.currentLanguage)) {
            this.currentLanguage = language;
            VTextUtils.adjustLineSpace(contextBridge, this.titleView, 4.5f);
            VTextUtils.adjustLineSpace(contextBridge, this.summaryView, 4.5f);
            VTextUtils.adjustLineSpace(contextBridge, this.descriptionView, 4.5f);
        }
    }

    @Override
    protected final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        ContextBridge contextBridge = this.contextBridge;
        // Acts only when this view's visibility becomes View.VISIBLE. Hiding the view changes
        // nothing here.
        if (isSupportedRom(contextBridge) && i == 0) {
            if (isSupportedRom(contextBridge) && this.followSystemFillet) {
                int filletRadius;
                // Newer systems take the radius from getFilletByStyle. These are non-overseas
                // systems with a merged ROM version of at least 15, or systems greater than Vos
                // 6.0. Older systems map the fillet level instead: 0 to 4 dp, 2 to 17 dp, 3 to 24
                // dp, and any other level to 12 dp.
                if ((!VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(contextBridge) >= 15.0f) || VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
                    filletRadius = VThemeIconUtils.getFilletByStyle(contextBridge, 100, this.followSystemFillet);
                } else {
                    // Older systems: map the system fillet level to a fixed radius
                    int systemFilletLevel = VThemeIconUtils.getSystemFilletLevel();
                    if (systemFilletLevel == 0) {
                        filletRadius = VPixelUtils.dp2Px(contextBridge, 4.0f);
                    } else if (systemFilletLevel == 2) {
                        filletRadius = VPixelUtils.dp2Px(contextBridge, 17.0f);
                    } else if (systemFilletLevel == 3) {
                        filletRadius = VPixelUtils.dp2Px(contextBridge, 24.0f);
                    } else {
                        filletRadius = VPixelUtils.dp2Px(contextBridge, 12.0f);
                    }
                }
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vlistitem_6.1.0.1", "newRadius:" + filletRadius + " mCurrentRadius:" + this.cornerRadius + " mCardStyle:" + this.styleType);
                }
                float f = filletRadius;
                // An unchanged radius skips all work. A changed one is stored even when the
                // corners are not redrawn.
                if (f != this.cornerRadius) {
                    this.cornerRadius = f;
                    int i2 = this.styleType;
                    // Corners are reapplied only for a non-zero card style while drawnCornerRadius
                    // still matches the initial radius. Style 1 sets all four flags, style 2 only
                    // the first two, and style 3 only the last two; for example, style 3 passes
                    // false, false, true, true.
                    if (i2 != 0 && this.drawnCornerRadius == this.cornerRadius2) {
                        applyCornerRadius(f, i2 == 2 || i2 == 1, i2 == 2 || i2 == 1, i2 == 3 || i2 == 1, i2 == 3 || i2 == 1);
                    }
                }
            }
            applyDynamicColor();
            // A selected, selectable view whose background is present gets its selector marked
            // active again after being shown.
            if (isSelected() && getBackground() != null && this.selectorDrawable != null && this.selectable) {
                this.selectorDrawable.setSelectorActive(isSelected());
            }
        }
    }

    /**
     * Empty override, so accessory views passed to this entry are never attached.
     */
    @Override
    public final void setAccessoryView(int i, View view) {
    }

    /**
     * Empty override, so this class never creates a description view itself; descriptionView is
     * only used if something else set it.
     */
    @Override
    protected final void ensureDescription() {
    }

    /**
     * Sets both colour fields to -1 and then resolves them. The first time, it creates a clickable
     * selector from styleType and selectable; after that, it only updates the corner style of the
     * existing drawable.
     */
    public final void refreshSelectorColors() {
        ContextBridge contextBridge = this.contextBridge;
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        if (!isSupportedRom(contextBridge)) {
            return;
        }
        boolean z = this.selectable;
        if (isSupportedRom(contextBridge)) {
            this.selectorDefaultColor = -1;
            this.selectorPressedColor = -1;
            int color = VResUtils.getColor(contextBridge, -1);
            int color2 = VResUtils.getColor(contextBridge, this.selectorPressedColor);
            ClickSelectorDrawable clickSelectorDrawable = this.selectorDrawable;
            if (clickSelectorDrawable == null) {
                setClickable(true);
                this.selectorDrawable = new ClickSelectorDrawable(contextBridge, this.styleType, z);
            } else {
                clickSelectorDrawable.setCornerStyle(this.styleType);
            }
            // Resolved colours are applied only when global theming is off and at least one of
            // them is non-zero. The background is reassigned either way.
            if (!this.applyGlobalTheme && (color != 0 || color2 != 0)) {
                this.selectorDrawable.setPressColor(ColorStateList.valueOf(color));
                this.selectorDrawable.setBackgroundColor(ColorStateList.valueOf(color2));
            }
            // The selector is enabled or disabled to match selectable, so a non-selectable view
            // still gets the drawable as its background.
            this.selectorDrawable.setSelectorEnabled(z);
            setBackground(this.selectorDrawable);
        }
    }
}
