/*
 * Shows a tip card: a title, a content text, a close button and a button container, all inside a
 * rounded, stroked background on wrapLayout. The constructor reads the XML attributes and inflates
 * one of three layouts, but the stored values reach the child views only once, when the card is
 * first attached to a window. Each time the card turns visible, the background, the corner radius
 * and the colours are rebuilt, and a configuration change reloads the colours. When
 * isVersionSupported is false, every public setter and lifecycle hook forwards to compatHelper
 * instead of touching child views. With grid support, break point changes set wrapLayout's start
 * and end margins.
 */
package com.torviria.widget.tipscard;

import app.grid.GridContainer;
import app.grid.GridDelegate;
import app.dalromex.GridRule;
import app.grid.GridContainerDelegate;
import app.permission.PermissionTipsUtils.UsageTipsAnimatorListener;
import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;
import compat.AIModelAbTestHandler;
import symbol.SymbolDrawableFactory;
import com.vivo.space.fenlalin.autocheck.AutoCheckClickListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VAccessibilityUtils;
import com.torviria.core.utils.VColorUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;

public class TipsCard extends FrameLayout implements GridContainerDelegate, BreakPointListener {
    private static final String TAG = "vtipscard_6.1.0.2_TipsCard";
    /**
     * Created only on the early-return path of the constructor, so every branch that calls it
     * relies on isVersionSupported giving false again later.
     */
    private AIModelAbTestHandler compatHelper;
    private RelativeLayout wrapLayout;
    private TextView titleView;
    private TextView contentView;
    private ImageView closeButton;
    private LinearLayout buttonContainer;
    /**
     * Built lazily on the first VISIBLE change and then reused, so later visibility changes only
     * recolour it and reset its radius.
     */
    private VRoundedCornerDrawable cardBackground;
    /**
     * Resource source for almost every colour, dimension and version lookup here; with a global
     * theme it maps through the isolated global-theme colour XML.
     */
    private final ContextBridge contextBridge;
    protected boolean globalThemeApplied;
    private int titleTextColor;
    private int contentTextColor;
    private float titleTextSize;
    private float contentTextSize;
    private String titleText;
    private String contentText;
    /**
     * Custom background drawable id from attributes or setCardBackground; 0 means none, and only
     * then is cardBackground installed on wrapLayout.
     */
    private int cardBackgroundRes;
    /**
     * Holds a colour resource id, not a colour; its resolved value being 0 is the test used to
     * tell the two global-theme variants apart.
     */
    private int backgroundColorRes;
    /**
     * Also a colour resource id, chosen in refreshColors and resolved only when the tint is
     * applied.
     */
    private int closeButtonColor;
    private int closeButtonRes;
    private int buttonOrientation;
    /**
     * Pixel radius that starts at 12dp and is recomputed from the system fillet level on each
     * VISIBLE change.
     */
    private int cornerRadius = VPixelUtils.dp2Px(12f);
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    private boolean followSystemFillet = VThemeIconUtils.getFollowSystemFillet();
    private boolean useNewStyle = false;
    private boolean isOs4Style;
    private boolean useGrid = true;
    private GridDelegate gridHelper;
    /**
     * True only after bindGridRule accepts a "component" rule whose type is 0 or this view's id;
     * onLayout checks it.
     */
    private boolean isGridComponent;
    private boolean isPad;
    /**
     * Guards onAttachedToWindow so the stored attributes are pushed to the views only once, even
     * if the card is detached and attached again.
     */
    protected boolean initialized = false;
    /**
     * Handle returned by SymbolDrawableFactory for the close icon; null until refreshColors
     * creates a symbol drawable, and later recolouring goes through it.
     */
    private Object iconHandle;

    public TipsCard(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsCard(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The isolated XML is loaded only when the global theme is applied; otherwise the plain
        // ROM-version bridge is used.
        contextBridge = VGlobalThemeUtils.isApplyGlobalTheme(context)
                ? ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.vtips_card_global_theme_color)
                : ResMapManager.byRomVer(context);
        // On unsupported systems nothing is inflated, so titleView, contentView and the other
        // child fields stay null and the card works only through compatHelper.
        if (!isVersionSupported(context)) {
            compatHelper = new AIModelAbTestHandler();
            return;
        }
        VLogUtils.i(TAG, "init");
        // The new style turns on with a merged ROM version of at least 15.0 or a version above vos
        // 6.0; it changes wrapLayout padding and the button top margin in onAttachedToWindow.
        if (VRomVersionUtils.getMergedRomVersion(contextBridge) >= 15.0f || VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
            useNewStyle = true;
        }
        globalThemeApplied = com.torviria.core.utils.VGlobalThemeUtils.isApplyGlobalTheme(contextBridge);
        // The OS 4.0 style applies only on a domestic build, and it switches the layout, default
        // colours and close icon used throughout.
        isOs4Style = VRomVersionUtils.isOS4_0(VRomVersionUtils.getMergedRomVersion(contextBridge)) && !VReflectionUtils.isOverSeas(); // 4.0样式判断
        isPad = VDeviceUtils.isPad();
        // 自定义属性
        TypedArray typedArray = com.torviria.resmap.ResMapManager.obtainTypedArray(contextBridge, attrs, R.styleable.TipsCard, defStyleAttr, 0);
        // Colour attributes are read with getInt, and their defaults are resolved colours, so both
        // fields hold colour ints rather than resource ids.
        titleTextColor = typedArray.getInt(R.styleable.TipsCard_titleTextColor, ContextCompat.getColor(contextBridge, isPad ? R.color.torviria_vtipscard_title_color_pad_vos7_0 : R.color.torviria_vtipscard_title_color));
        contentTextColor = typedArray.getInt(R.styleable.TipsCard_contentTextColor, ContextCompat.getColor(contextBridge, isOs4Style ? R.color.torviria_vtipscard_horizontal_content_color : R.color.torviria_vtipscard_horizontal_content_color_rom15_0));
        cardBackgroundRes = typedArray.getResourceId(R.styleable.TipsCard_cardBackgroundRes, 0);
        // Not an attribute: the background colour resource follows the style alone and is picked
        // again in onConfigurationChanged and onVisibilityChanged.
        backgroundColorRes = isOs4Style ? R.color.torviria_vtipscard_bg_solid_color : R.color.torviria_vtipscard_bg_color_rom_15_0;
        useGrid = typedArray.getBoolean(R.styleable.TipsCard_isUseGrid, true);
        // Sizes are read as pixel values and later applied with COMPLEX_UNIT_PX, so they are not
        // scaled a second time.
        titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TipsCard_titleTextSize, contextBridge.getResources().getDimensionPixelSize(isPad ? R.dimen.torviria_tip_card_horizontal_title_textsize_pad_vos7_0 : R.dimen.torviria_tip_card_horizontal_title_textsize_rom16_0));
        contentTextSize = typedArray.getDimensionPixelSize(R.styleable.TipsCard_contentTextSize, contextBridge.getResources().getDimensionPixelSize(isPad ? R.dimen.torviria_tip_card_horizontal_content_textsize_pad_vos7_0 : R.dimen.torviria_tip_card_horizontal_content_textsize_rom16_0));
        titleText = typedArray.getString(R.styleable.TipsCard_titleText);
        contentText = typedArray.getString(R.styleable.TipsCard_contentText);
        buttonOrientation = typedArray.getInt(R.styleable.TipsCard_buttonOrientation, 0);
        closeButtonRes = typedArray.getResourceId(R.styleable.TipsCard_closeButton, isOs4Style ? R.drawable.torviria_vtipscard_help_guide_close : R.drawable.torviria_vtipscard_help_guide_close_rom15_0);
        // Recycled only after the last read, because values cannot be fetched from a recycled
        // TypedArray.
        typedArray.recycle();
        View view;
        // 布局
        if (isOs4Style) {
            // Inflating with this as root attaches the layout to the card and returns the card
            // itself, so the lookups below search the card's own tree.
            view = LayoutInflater.from(context).inflate(R.layout.torviria_help_guide_horizontal, this);
        } else {
            if (VDeviceUtils.isPad()) {
                view = LayoutInflater.from(context).inflate(R.layout.torviria_help_guide_horizontal_pad_rom_15_0, this);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.torviria_help_guide_horizontal_rom_15_0, this);
            }
        }
        wrapLayout = view.findViewById(R.id.rl_wrap);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        closeButton = view.findViewById(R.id.iv_close);
        buttonContainer = view.findViewById(R.id.ll_container);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.2");
        // With isUseGrid false, gridHelper stays null, bindGridRule returns at once and no break
        // point margins are ever applied.
        if (useGrid) {
            //grid注册&&栅格适配
            gridHelper = new GridDelegate(this, context, attrs, defStyleAttr);
            GridRule.GridRuleBuilder ruleBuilder = new GridRule.GridRuleBuilder();
            ruleBuilder.setAllAdapters("component");
            bindGridRule(ruleBuilder.build());
        }
    }

    // 调整关闭按钮相对wrapLayout的位置
    private void updateCloseButtonLayout(boolean bl) {
        // Fresh params replace any earlier rules, so flipping between the two alignments never
        // leaves a stale rule behind.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int endRes = 0;
        // The end margin reuses padding dimensions: non-OS4 picks the pad or rom15 padding-start
        // value, while OS4 uses the padding-end value.
        if (!isOs4Style) {
            endRes = com.torviria.core.utils.VDeviceUtils.isPad() ? R.dimen.torviria_tip_card_horizontal_paddingstart : R.dimen.torviria_tip_card_horizontal_padding_start_rom15_0;
        } else {
            endRes = R.dimen.torviria_tip_card_horizontal_paddingend;
        }
        int endPx = contextBridge.getResources().getDimensionPixelSize(endRes);
        if (bl) { // 按钮居中对齐，靠右对齐
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.topMargin = 0;
            params.setMarginEnd(endPx);
        } else { // 按钮靠上对齐，靠右对齐
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.topMargin = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_margin_2dp);
            params.setMarginEnd(endPx);
        }
        closeButton.setLayoutParams(params);
    }

    /**
     * 当仅有内容布局，调整关闭按钮相对于内容布局的位置，否则默认相对于wrapLayout的位置
     */
    private void updateContentLayout() {
        if (contentView == null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "mContentView is null");
            }
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // With no title, the content stops at the start of the close button so the text cannot run
        // under it, and the button centres only when the button container is GONE.
        if (TextUtils.isEmpty(titleText)) {
            params.addRule(RelativeLayout.START_OF, R.id.iv_close);
            params.setMarginEnd(contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_content_marginend));
            contentView.setLayoutParams(params);
            updateCloseButtonLayout(buttonContainer.getVisibility() == View.GONE);
            return;
        } else {
            // With a title present, the START_OF rule is removed, the content spans the width with
            // a fixed end margin, and the close button stays top-aligned.
            params.removeRule(RelativeLayout.START_OF);
            int startRes = 0;

            if (isOs4Style || com.torviria.core.utils.VDeviceUtils.isPad()) {
                startRes = R.dimen.torviria_tip_card_horizontal_paddingstart;
            } else {
                startRes = R.dimen.torviria_tip_card_horizontal_padding_start_rom15_0;
            }
            params.setMarginEnd(contextBridge.getResources().getDimensionPixelSize(startRes));
            contentView.setLayoutParams(params);
        }
        updateCloseButtonLayout(false);
    }

    // 针对关闭按钮的设置
    private void refreshColors() {
        // Order of choice: OS4 uses the base colour, domestic style 16 the rom16 colour, and
        // anything else the rom15 colour; the accessibility and global-theme checks below can
        // override it.
        closeButtonColor = isOs4Style ? R.color.torviria_vtipscard_close_button_color : VRomVersionUtils.isDomesticStyle16(contextBridge) ? R.color.torviria_vtipscard_close_button_color_rom16_0 : R.color.torviria_vtipscard_close_button_color_rom15_0;
        //校正无障碍模式下颜色
        if (VAccessibilityUtils.isAccessibilityEnabled(contextBridge) && VRomVersionUtils.isOverSeas() && VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
            closeButtonColor = R.color.torviria_vtipscard_close_button_accessibility_color_rom16_0;
        }
        if (globalThemeApplied) {
            //如果应用了全局主题色则添加适配
            if (VResUtils.getColor(contextBridge, backgroundColorRes) == 0) {
                closeButtonColor = com.torviria.core.utils.VGlobalThemeUtils.getGlobalIdentifier(contextBridge, closeButtonColor, globalThemeApplied, "vigour_title_horizontal_line_color_light");
            } else {
                closeButtonColor = R.color.torviria_vtipscard_close_button_color_rom_15_0;
            }
        }
        int closeTextColor = VResUtils.getColor(contextBridge, closeButtonColor);
        if (closeButton != null) {
            // The old filter is cleared first, so repeated calls replace the tint instead of
            // stacking.
            closeButton.clearColorFilter();
            closeButton.setColorFilter(closeTextColor, PorterDuff.Mode.SRC_IN);
        }
        // An existing symbol icon is recoloured only when the factory still reports the handle
        // valid or holds at most one instance.
        if(iconHandle != null && (SymbolDrawableFactory.getInstance().isValid(iconHandle) || SymbolDrawableFactory.getCount() <= 1)){
            SymbolDrawableFactory.getInstance().setColorFilter(0, closeTextColor, iconHandle);
        }
        if (closeButton != null && closeButtonRes != 0) {
            // Domestic style 16 without a global theme builds a clickable symbol drawable on the
            // close button and keeps its handle; otherwise the bitmap resource closeButtonRes is
            // set.
            if (VRomVersionUtils.isDomesticStyle16(contextBridge)&&!globalThemeApplied) {
                VViewUtils.setClickAnimByTouchListenerNoConsume(closeButton);
                SymbolDrawableFactory.SymbolDrawableParams symbolParams = new SymbolDrawableFactory.SymbolDrawableParams();
                symbolParams.setSymbolType(SymbolType.VBANNERTIP_CLOSE);
                symbolParams.setSize(1060978);
                symbolParams.setColorType(ColorType.ICON_G6);
                symbolParams.setClickable(true);
                symbolParams.setStrokeWidth(3);
                symbolParams.setColor(closeTextColor);
                iconHandle = SymbolDrawableFactory.getInstance().create(closeButton, symbolParams);
            } else if (isVersionSupported(contextBridge)) {
                closeButton.setImageResource(closeButtonRes);
                VViewUtils.setClickAnimByTouchListenerNoConsume(closeButton);
            }
        }
    }

    @Override
    public final void bindGridRule(GridRule gridRule) {
        if (gridHelper == null || gridRule == null) {
            return;
        }
        gridRule.addListener(this);
        gridHelper.bindGridRule(gridRule);
        //类型为component时需要校验type为0或view的id
        isGridComponent = TextUtils.equals(gridRule.getReference(), "component") && ((gridRule.getType() == 0) || (gridRule.getType() == getId()));
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final GridContainer getGridContainer() {
        return gridHelper;
    }

    /*
     * 根据系统配色rom14动态设置bg,和内容的字体的颜色
     * */
    protected final void applySystemColor() {
        if (!VRomVersionUtils.isOverSeas()) {
            return;
        }
        VThemeIconUtils.ISystemColorRom14 systemColorRom14 = new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] result) {
            }

            @Override
            public void setSystemColorNightModeRom14(int[] result) {
            }

            @Override
            public void setMyDynamicColor() {
                int titleColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
                int contentColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
                int nextPageBackground = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99);
                // These direct setTextColor calls leave titleTextColor and contentTextColor
                // unchanged, so setViewDefaultColor can still restore the attribute colours.
                titleView.setTextColor(titleColor);
                contentView.setTextColor(contentColor);
                Drawable backgroundDrawable = wrapLayout.getBackground();
                if (backgroundDrawable instanceof VRoundedCornerDrawable) {
                    VRoundedCornerDrawable vBackgroundDrawable = (VRoundedCornerDrawable) backgroundDrawable;
                    vBackgroundDrawable.setColor(nextPageBackground);
                    wrapLayout.setBackground(vBackgroundDrawable);
                }
                refreshColors();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int titleColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                int contentColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
                titleView.setTextColor(titleColor);
                contentView.setTextColor(contentColor);
                // Night mode reapplies only a custom background resource; when cardBackgroundRes
                // is 0, setCardBackground changes nothing.
                setCardBackground(cardBackgroundRes);
                refreshColors();
            }

            @Override
            public void setViewDefaultColor() {
                setTitleTextColor(titleTextColor);
                setContentTextColor(contentTextColor);
                setCardBackground(cardBackgroundRes);
                refreshColors();
            }

            @Override
            public void setSystemColorRom13AndLess(float cr) {
            }
        };
        // setSystemColorOS4 receives followSystemColor together with the callback.
        com.torviria.core.utils.VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, systemColorRom14);
    }

    /**
     * 消失动效
     */
    public final void playDismissAnimation(View labelLayout, UsageTipsAnimatorListener listener) {
        if (!isVersionSupported(contextBridge)) {
            // On unsupported systems the compat handler plays the animation, and the rest of this
            // method is skipped.
            compatHelper.playDismissAnimation(labelLayout, listener);
            return;
        }
        AnimatorSet mAnimDismiss = new AnimatorSet();
        ObjectAnimator mAlphaShrink = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0F);
        mAlphaShrink.setInterpolator(PathInterpolatorCompat.create(0.15f, 0.22f, 0.57f, 1.0f));
        mAlphaShrink.setDuration(150);
        ObjectAnimator mScaleShrinkX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f);
        mScaleShrinkX.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
        mScaleShrinkX.setDuration(350);
        ObjectAnimator mScaleShrinkY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f);
        mScaleShrinkY.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
        mScaleShrinkY.setDuration(350);
        if (labelLayout != null) {
            // The distance is the card's measured height, so the label moves up by exactly the
            // space the card occupied; before measurement this is 0 and the label does not move.
            ObjectAnimator mTransYShrink = ObjectAnimator.ofFloat(labelLayout, "translationY", 0.0f, -(float) getMeasuredHeight());
            mTransYShrink.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
            mTransYShrink.setDuration(350);
            mAnimDismiss.playTogether(mAlphaShrink, mScaleShrinkX, mScaleShrinkY, mTransYShrink);
        } else {
            mAnimDismiss.playTogether(mAlphaShrink, mScaleShrinkX, mScaleShrinkY);
        }
        // The caller's listener is attached before start, so it sees both the start and the end of
        // the whole set.
        mAnimDismiss.addListener(listener);
        mAnimDismiss.start();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isVersionSupported(contextBridge)) {
            return;
        }
        if (!initialized) {
            // Overseas builds use a custom weight of 500, while domestic builds use the ROM 14
            // weight scale with 50.
            if (VRomVersionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(titleView, 500);
            } else {
                VTextWeightUtils.setTextWeightRom14(titleView, 50);
            }
            if (VRomVersionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(contentView, 500);
            } else {
                VTextWeightUtils.setTextWeightRom14(contentView, 50);
            }
            VReflectionUtils.setNightMode(closeButton, 0);
            String closeDescription = "";
            try {
                Resources resources = getContext().getResources();
                // The description comes from the framework's own string table; getIdentifier
                // returns 0 when the name is missing, and getString then throws the caught
                // NotFoundException.
                closeDescription = getContext().getString(resources.getIdentifier("close_button_text", "string", "android"));
                closeButton.setContentDescription(closeDescription);
            } catch (Resources.NotFoundException e) {
                VLogUtils.e(TAG, "closeDescription: NotFoundException");
            }
            // Titles are set before content, so the content layout update sees the final title
            // state.
            setTitleText(titleText);
            setTitleTextColor(titleTextColor);
            setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            setContentText(contentText);
            setContentTextColor(contentTextColor);
            setContentTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            setButtonOrientation(buttonOrientation);
            setCardBackground(cardBackgroundRes);
            // The new style replaces start, top and bottom padding with pad or phone dimensions
            // and keeps the current end padding.
            if (useNewStyle) {
                //如果使用新样式,修改wrapLayout默认padding
                int phoneStartPadding = contextBridge.getResources().getDimensionPixelOffset(VDeviceUtils.isPad() ? R.dimen.torviria_tip_card_horizontal_padding_start_pad_vos7_0 : R.dimen.torviria_tip_card_horizontal_padding_start_rom15_0);
                int topPadding = contextBridge.getResources().getDimensionPixelOffset(VDeviceUtils.isPad() ? R.dimen.torviria_tip_card_horizontal_padding_top_pad_vos7_0 : R.dimen.torviria_tip_card_horizontal_padding_top_rom15_0);
                int bottompadding = contextBridge.getResources().getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_tip_card_horizontal_padding_bottom_pad_vos7_0 : R.dimen.torviria_tip_card_horizontal_padding_bottom_rom15_0);
                wrapLayout.setPaddingRelative(phoneStartPadding, topPadding,
                        wrapLayout.getPaddingEnd(), bottompadding);

                //修改绑定按钮的marginTop
                int buttonTopMargin = contextBridge.getResources().getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_tip_card_button_top_margin_pad_vos7_0 : R.dimen.torviria_tip_card_button_top_margin_rom15_0);
                RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) buttonContainer.getLayoutParams();
                buttonParams.topMargin = buttonTopMargin;
            }
            // Runs last, so the dynamic system colours override the attribute colours that were
            // just applied.
            applySystemColor();
            initialized = true;
        }
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
        int orientation = breakPoint.getGridConfig().getLevel();
        int margin = breakPoint.getGridConfig().getCardMargin();
        int colWidth = breakPoint.getCardGridInfo().getWidth();
        int gutterWidth = breakPoint.getGridConfig().getGutter();
        // Margin and gutter are converted from dp, but the column width is added as given.
        int marginPx = VPixelUtils.dp2Px(margin);
        int gutterPx = VPixelUtils.dp2Px(gutterWidth);
        int wrapViewMarginStartEnd = 0;

        if (orientation == 2) {
            wrapViewMarginStartEnd = marginPx;
        }
        if (orientation == 4) {
            // Worked example: with marginPx 48, colWidth 100 and gutterPx 36, level 4 gives
            // 48+100+36=184, and level 8 gives 48+200+72=320 on each side.
            wrapViewMarginStartEnd = marginPx + colWidth + gutterPx;
        }
        if (orientation == 8) {
            wrapViewMarginStartEnd = marginPx + 2 * colWidth + 2 * gutterPx;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "level=" + orientation+ ",cardMargin=" + marginPx + ",cardGridWidth=" + colWidth + ",gutter=" + gutterPx + ",wrapViewMarginStartEnd=" + wrapViewMarginStartEnd);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wrapLayout.getLayoutParams();
        params.setMarginStart(wrapViewMarginStartEnd);
        params.setMarginEnd(wrapViewMarginStartEnd);
        wrapLayout.setLayoutParams(params);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // gridHelper gets the configuration only when a grid rule is bound.
        if (getGridRule() != null) {
            gridHelper.onConfigurationChanged(newConfig);
        }
        if (!isVersionSupported(contextBridge)) {
            compatHelper.onConfigurationChanged(newConfig);
            return;
        }
        if (!globalThemeApplied) {
            setTitleTextColor(titleTextColor = VResUtils.getColor(contextBridge, isPad ? R.color.torviria_vtipscard_title_color_pad_vos7_0 : R.color.torviria_vtipscard_title_color));
            setContentTextColor(contentTextColor = VResUtils.getColor(contextBridge, isOs4Style ? R.color.torviria_vtipscard_horizontal_content_color : R.color.torviria_vtipscard_horizontal_content_color_rom15_0));
            backgroundColorRes = isOs4Style ? R.color.torviria_vtipscard_bg_solid_color : R.color.torviria_vtipscard_bg_color_rom_15_0;
            int bgColor = VResUtils.getColor(contextBridge, backgroundColorRes);
            int strokeColorRes = isOs4Style ? R.color.torviria_vtipscard_bg_stroke_color : R.color.torviria_vtipscard_bg_stroke_color_rom_15_0;
            int strokeWidth = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_tip_card_bg_stroke_width);
            Drawable backgroundDrawable = wrapLayout.getBackground();
            // The existing drawable is changed in place, so its radius and shape stay as they
            // were.
            if (backgroundDrawable instanceof VRoundedCornerDrawable) {
                VRoundedCornerDrawable vBackgroundDrawable = (VRoundedCornerDrawable) backgroundDrawable;
                vBackgroundDrawable.setStroke(strokeWidth, VResUtils.getColor(contextBridge, strokeColorRes));
                vBackgroundDrawable.setColor(bgColor);
                wrapLayout.setBackground(vBackgroundDrawable);
            }
            int contentColorGray = VResUtils.getColor(contextBridge, isOs4Style ? R.color.torviria_vtipscard_learn_more_color : R.color.torviria_vtipscard_learn_more_color_rom_15_0);
            if (isVersionSupported(contextBridge)) {
                //未适配icon_g6 先用通过原本颜色适配
            }
            // An existing symbol close icon is recoloured with the ICON_G6 colour, but only when
            // that type maps to a real resource.
            if(iconHandle != null){
                SymbolDrawableFactory symbolFactory = SymbolDrawableFactory.getInstance();
                ColorType iconColorType = ColorType.ICON_G6;
                if (iconColorType.getColorRes() != 0) {
                    symbolFactory.setColorFilter(0, contextBridge.getResources().getColor(iconColorType.getColorRes()), iconHandle);
                }
            }
        }
        // Runs after the resource reload, so dynamic system colours and the final close button
        // tint win over the values set above.
        applySystemColor();
        refreshColors();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Break points are filtered again only when the bounds actually changed and the bound rule
        // marked this card as a grid component.
        if (changed && isGridComponent) {
            filterBreakPoint(-2, null, null, null);
        }
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isVersionSupported(contextBridge)) {
            compatHelper.onVisibilityChanged(changedView, visibility);
            return;
        }
        if (visibility == View.VISIBLE) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "onVisibilityChanged VISIBLE");
            }
            boolean isOverseasBelowRom7 = VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(contextBridge) < 7.0f;
            // Fillet mapping: level 0 gives 4dp, 2 gives 17dp, 3 gives 24dp, and any other level
            // gives 12dp; overseas builds below ROM 7.0, or not following the system fillet,
            // always get 12dp.
            if (followSystemFillet && !isOverseasBelowRom7) {
                int systemFilletLevel = com.torviria.core.utils.VThemeIconUtils.getSystemFilletLevel();
                if (systemFilletLevel != 0) {
                    if (systemFilletLevel == 2) {
                        cornerRadius = VPixelUtils.dp2Px(17f);
                    } else if (systemFilletLevel == 3) {
                        cornerRadius = VPixelUtils.dp2Px(24f);
                    } else {
                        cornerRadius = VPixelUtils.dp2Px(12f);
                    }
                } else {
                    cornerRadius = VPixelUtils.dp2Px(4f);
                }
            } else {
                cornerRadius = VPixelUtils.dp2Px(12f);
            }
            if (wrapLayout != null) {
                int strokeColorId;
                strokeColorId = isOs4Style ? R.color.torviria_vtipscard_bg_stroke_color : R.color.torviria_vtipscard_bg_stroke_color_rom_15_0;
                int strokeWidth = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_tip_card_bg_stroke_width);
                int contentColorGrayRes = isOs4Style ? R.color.torviria_vtipscard_horizontal_content_color : R.color.torviria_vtipscard_horizontal_content_color_rom15_0;
                int contentColorRes = isOs4Style ? R.color.torviria_vtipscard_learn_more_color : R.color.torviria_vtipscard_learn_more_color_rom_15_0;
                // Only the first VISIBLE change constructs the drawable; later passes reuse it and
                // just update stroke, colour and radius below.
                if (cardBackground == null) {
                    cardBackground = new VRoundedCornerDrawable(cornerRadius, VResUtils.getColor(contextBridge, backgroundColorRes), VResUtils.getColor(contextBridge, strokeColorId), strokeWidth);
                }

                if (globalThemeApplied) {
                    backgroundColorRes = R.color.torviria_vtipscard_global_theme_bg_color;
                    int bgColorGlobal = VResUtils.getColor(contextBridge, backgroundColorRes);
                    // A global background that resolves to 0 takes the OS4.0 theme path: the card
                    // colour is picked from the window gray value and the gray level of the title
                    // colour.
                    if (bgColorGlobal == 0) { // OS4.0的主题
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d(TAG, "OS4.0 theme");
                        }
                        int titleColor = VResUtils.getColor(contextBridge, com.torviria.core.utils.VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_text_color_primary_light", "color", "vivo"));
                        int windowBgDrawableGray = -1;
                        try {
                            // Stays -1 when the setting is absent or the read throws, which falls
                            // through to the default colour branches.
                            windowBgDrawableGray = Settings.System.getInt(contextBridge.getContentResolver(), "theme_gray_value", -1);
                        } catch (Exception e) {
                            if (VLogUtils.sIsDebugOn) {
                                VLogUtils.d("CardStyleUtils", "getWindowBgDrawableGray" + e);
                            }
                        }
                        int titleColorGray = (int) VColorUtils.getColorGray(titleColor);
                        // 根据窗口背景灰度和标题颜色灰度选取卡片背景色
                        int cardBgColor;
                        // Example: window gray 200 with a title gray of 230 picks the 190-255
                        // light colour; window gray 150 with a title gray of 100 picks the 140-190
                        // dark colour.
                        if (windowBgDrawableGray >= 190 && windowBgDrawableGray <= 255) {
                            if (titleColorGray > 215) {
                                cardBgColor = VResUtils.getColor(contextBridge, R.color.originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0);
                            } else {
                                cardBgColor = VResUtils.getColor(contextBridge, R.color.originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0);
                            }
                        } else if (windowBgDrawableGray >= 140 && windowBgDrawableGray < 190) {
                            if (titleColorGray > 215) {
                                cardBgColor = VResUtils.getColor(contextBridge, R.color.originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0);
                            } else {
                                cardBgColor = VResUtils.getColor(contextBridge, R.color.originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0);
                            }
                        } else if (titleColorGray > 215) {
                            cardBgColor = VResUtils.getColor(contextBridge, R.color.torviria_vclickdrawable_card_bg_default_light_rom15_0);
                        } else {
                            cardBgColor = VResUtils.getColor(contextBridge, R.color.torviria_vclickdrawable_card_bg_default_dark_rom15_0);
                        }
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.i("CardStyleUtils", "getCardColor windowBgDrawableGray:" + windowBgDrawableGray + " titleColorGray:" + titleColorGray + " cardColor:" + Integer.toHexString(cardBgColor));
                        }
                        titleTextColor = titleColor;
                        setTitleTextColor(titleColor);
                        contentTextColor = VResUtils.getColor(contextBridge, com.torviria.core.utils.VGlobalThemeUtils.getGlobalIdentifier(contextBridge, contentColorGrayRes, globalThemeApplied, "preference_summary_text_color"));
                        setContentTextColor(contentTextColor);
                        contentColorRes = com.torviria.core.utils.VGlobalThemeUtils.getGlobalIdentifier(contextBridge, contentColorRes, globalThemeApplied, "title_btn_text_defualt_normal_light");
                        bgColorGlobal = cardBgColor;
                        // The stroke takes the same colour as the fill, so no separate border
                        // colour shows on this path.
                        cardBackground.setStroke(strokeWidth, bgColorGlobal);
                    } else {
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d(TAG, "OS5.0 theme");
                        }
                        // This local shadows the field; the field is updated explicitly below so
                        // that refreshColors later uses the global close drawable.
                        int closeButtonRes = R.drawable.torviria_vtipscard_apply_global_help_guide_close;
                        if (!isVersionSupported(contextBridge)) {
                            compatHelper.setCloseButtonIcon(closeButtonRes);
                        } else {
                            if (closeButton != null) {
                                this.closeButtonRes = closeButtonRes;
                                closeButton.setImageResource(closeButtonRes);
                                VViewUtils.setClickAnimByTouchListenerNoConsume(closeButton);
                            }
                        }
                        setTitleTextColor(titleTextColor = VResUtils.getColor(contextBridge, isPad ? R.color.torviria_vtipscard_title_color_pad_vos7_0 : R.color.torviria_vtipscard_title_color));
                        setContentTextColor(contentTextColor = VResUtils.getColor(contextBridge, R.color.torviria_vtipscard_horizontal_content_color));
                        contentColorRes = R.color.torviria_vtipscard_learn_more_color_rom_15_0;
                        strokeColorId = R.color.torviria_vtipscard_bg_stroke_color_rom_15_0;
                        cardBackground.setStroke(strokeWidth, VResUtils.getColor(contextBridge, strokeColorId));
                    }
                    cardBackground.setColor(bgColorGlobal);
                } else {
                    // Without a global theme, the background resource is reset to the style
                    // default on each pass, undoing any global resource chosen earlier.
                    backgroundColorRes = isOs4Style ? R.color.torviria_vtipscard_bg_solid_color : R.color.torviria_vtipscard_bg_color_rom_15_0;
                    cardBackground.setStroke(strokeWidth, VResUtils.getColor(contextBridge, strokeColorId));
                    cardBackground.setColor(VResUtils.getColor(contextBridge, backgroundColorRes));
                }
                int learnMoreColor = VResUtils.getColor(contextBridge, contentColorRes);
                if (isVersionSupported(contextBridge)) {
                    //未适配 先通过原本颜色适配
                }
                cardBackground.setRadius(cornerRadius);
                // A custom background resource wins; the rounded drawable is installed only when
                // none was given.
                if (cardBackgroundRes == 0) {
                    wrapLayout.setBackground(cardBackground);
                }
                // Runs after the close drawable and colour resources are settled, so the tint uses
                // this pass's choices.
                refreshColors();
            }
            applySystemColor();
        }
    }

    /**
     * The size is applied in the given unit; onAttachedToWindow passes pixels because the
     * attribute values are already pixel sizes.
     */
    private void setTitleTextSize(int unit, float size) {
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setTitleTextSize(unit, size);
            return;
        }
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }

    private void setContentTextSize(int unit, float size) {
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setContentTextSize(unit, size);
            return;
        }
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
    }

    private void setButtonOrientation(int orientation) {
        // The value is stored before the compat check, so it survives even when the compat handler
        // gets the call.
        buttonOrientation = orientation;
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setButtonOrientation(orientation);
            return;
        }
        if (buttonContainer != null) {
            // The int goes straight to LinearLayout, so 0 lays the buttons out horizontally and 1
            // vertically.
            buttonContainer.setOrientation(orientation);
        }
    }

    /**
     * 是否支持新的集成模式还是兼容现有集成模式
     */
    public final boolean isVersionSupported(Context context) {
        // True on domestic builds, and on overseas builds only when the merged ROM version is
        // above 6.0; for example, an overseas 6.0 device uses compatHelper.
        return !VReflectionUtils.isOverSeas() || (VReflectionUtils.isOverSeas() && com.torviria.core.utils.VRomVersionUtils.getMergedRomVersion(context) > 6.0f);
    }

    /**
     * 修改帮助引导条的背景drawable资源
     */
    public final void setCardBackground(int drawableRes) {
        // Stored even when 0, so a later VISIBLE change knows whether to install the rounded
        // drawable.
        this.cardBackgroundRes = drawableRes;
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setCardBackground(drawableRes);
            return;
        }
        // An id of 0 leaves the current background in place and only logs.
        if (wrapLayout != null && drawableRes != 0) {
            cardBackgroundRes = drawableRes;
            wrapLayout.setBackgroundResource(drawableRes);
        } else if (VLogUtils.sIsDebugOn) {
            VLogUtils.i(TAG, "setCardBackgroundRes resid is null");
        }
    }

    /**
     * 设置帮助引导条关闭按钮的监听事件
     */
    public final void setCloseClickListener(AutoCheckClickListener clickListener) {
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setCloseClickListener(clickListener);
            return;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setPaddingRelative(start, top, end, bottom);
            return;
        }
        if (wrapLayout != null) {
            wrapLayout.setPaddingRelative(start, top, end, bottom);
        }
    }

    /**
     * 设置帮助引导条内容区域的文字内容
     */
    public final void setContentText(String content) {
        this.contentText = content;
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setContentText(content);
            return;
        }
        if (contentView == null) {
            return;
        }
        // After the text changes, the content's end constraint and the close button alignment are
        // recomputed.
        contentText = content;
        contentView.setText(content);
        updateContentLayout();
    }

    /**
     * 设置帮助引导条内容区域文字颜色
     */
    public final void setContentTextColor(@ColorInt int color) {
        contentTextColor = color;
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setContentTextColor(color);
            return;
        }
        if (contentView != null) {
            contentView.setTextColor(color);
        }
    }

    /**
     * 设置帮助引导条标题区域的文字内容
     */
    public final void setTitleText(String title) {
        this.titleText = title;
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setTitleText(title);
            return;
        }
        if (titleView == null) {
            return;
        }
        // An empty or null title hides the title view completely, and updateContentLayout then
        // moves the close button beside the content.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(title);
        titleText = title;
        updateContentLayout();
    }

    /**
     * 设置帮助引导条标题区域文字颜色
     */
    public final void setTitleTextColor(@ColorInt int color) {
        // Stored first so that setViewDefaultColor and later lifecycle passes can reapply the
        // colour.
        titleTextColor = color;
        if (!isVersionSupported(contextBridge)) {
            compatHelper.setTitleTextColor(color);
            return;
        }
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }
}
