/*
 * Shows an empty-state page inside a nested scroll view: an icon, a title, an assist line, and
 * either one or two center buttons or a single bottom button. The views are inflated once in the
 * constructor and stay hidden until initIconDrawable fades them in. Settings come from XML
 * attributes or from the nested BlankConfigurator. They take effect only when updateContent
 * rebuilds the views, which happens on first attach or on refresh, after loadDimens and
 * updateButtonMargins have filled the size fields it reads. Afterwards, grid callbacks and
 * onLayout move the center block by rewriting its top and bottom margins and its CENTER_VERTICAL
 * rule, and a posted updateOrientation switches the button row between stacked and side-by-side
 * once heights are known.
 */
package com.torviria.widget.blank;

import app.grid.GridConfigManager;
import app.grid.GridContainer;
import app.grid.GridHost;
import app.grid.ResponsiveState;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFeatureUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VNavigationBarUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.HashMap;
import java.util.Locale;

/**
 * Scrolls only when its content is taller than the viewport, unless needSpringByNsl is set (see
 * onTouchEvent). As a grid host it receives window and configuration info through
 * onGridInfoChanged and onGridConfigurationChanged once updateContent has called
 * configHelper.attachHost(this).
 */
public class VBlankView
        extends NestedScrollView
        implements GridHost {

    /**
     * Static, so it is shared by every instance and rewritten by each constructor;
     * BlankConfigurator.reset copies it into buttonAnimateEnabled.
     */
    private static boolean sIsVivoPhone = true;

    /**
     * Makes the title, assist text and any built buttons fully transparent, but leaves the icon
     * alone. It runs before the fade-in starts and when the hide animation ends, so the next show
     * begins from zero.
     */
    private void resetAlpha() {
        titleView.setAlpha(0f);
        assistView.setAlpha(0f);
        if (firstButton != null) {
            firstButton.button.setAlpha(0f);
        }
        if (secondButton != null) {
            secondButton.button.setAlpha(0f);
        }
        if (bottomButton != null) {
            bottomButton.button.setAlpha(0f);
        }
    }

    /**
     * Static so onLayout can post it as a lambda that runs after the layout pass, when child
     * heights are final. It compares the content child's height with the visible height, and
     * rebuilds the button row only when the two differ and the row's current orientation does not
     * match the chosen mode.
     */
    public static void updateOrientation(VBlankView v) {
        View contentView = v.getChildAt(0);
        // Without a child there is nothing to measure, so the row and icon are left as they are.
        if (contentView == null) return;
        // Visible height excludes padding, the same measure onTouchEvent uses to decide whether
        // the page can scroll.
        int containerHeight = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        int scrollViewHeight = contentView.getHeight();
        boolean canScroll = scrollViewHeight > containerHeight;
        VLogUtils.i("VBaseBlankView",
                "canScroll:" + canScroll + ", contentHeight = "
                        + scrollViewHeight
                        + ", visibleHeight = " + containerHeight
                        + ", getOrientation = " + v.buttonLayout.getOrientation());
        // Content that overflows picks HORIZONTAL, which puts the buttons in one row and so
        // shortens the content. Content that fits picks VERTICAL. Example: visible 800 px and
        // content 900 px gives canScroll true, so the row goes side by side.
        LayoutMode layoutMode = canScroll ? LayoutMode.HORIZONTAL : LayoutMode.VERTICAL;

        View iconView = v.iconView;
        // When content exactly fills the viewport, neither rebuild branch runs and the current
        // orientation is kept.
        boolean isNotStandard = scrollViewHeight != containerHeight;
        if (isNotStandard && layoutMode == LayoutMode.HORIZONTAL
                && v.buttonLayout.getOrientation() != LinearLayout.HORIZONTAL) {
            // With needLayoutUpdate set, the horizontal orientation is used only for this rebuild,
            // and the field is put back afterwards. The next updateContent or configuration
            // rebuild therefore starts from the configured orientation. Without the flag the field
            // stays horizontal, and later rebuilds keep it.
            if (v.needLayoutUpdate) {
                // 保存原始方向
                int originalOrientation = v.centerButtonOrientation;
                // 临时设置为水平方向进行布局
                v.buttonLayout.removeAllViews();
                v.centerButtonOrientation = LinearLayout.HORIZONTAL;
                v.addButtons();
                // 恢复原始方向
                v.centerButtonOrientation = originalOrientation;
            } else {
                // Here centerButtonOrientation is left horizontal, so any later addButtons call
                // also lays the buttons side by side.
                v.buttonLayout.removeAllViews();
                v.centerButtonOrientation = LinearLayout.HORIZONTAL;
                v.addButtons();
            }
        } else if (isNotStandard && layoutMode == LayoutMode.VERTICAL
                && v.buttonLayout.getOrientation() != LinearLayout.VERTICAL) {
            if (v.needLayoutUpdate) {
                // 保存原始方向
                int originalOrientation = v.centerButtonOrientation;
                // 临时设置为垂直方向进行布局
                v.buttonLayout.removeAllViews();
                v.centerButtonOrientation = LinearLayout.VERTICAL;
                v.addButtons();
                // 恢复原始方向
                v.centerButtonOrientation = originalOrientation;
            } else {
                v.buttonLayout.removeAllViews();
                v.centerButtonOrientation = LinearLayout.VERTICAL;
                v.addButtons();
            }
            // Going back to stacked buttons always brings back an icon that the side-by-side case
            // may have hidden.
            VViewUtils.setVisibility(iconView, View.VISIBLE);
        }
        // With stacked buttons the icon is always shown. With side-by-side buttons it is shown
        // only when the visible height is at least 171 dp, so a short landscape viewport drops the
        // icon to save room.
        if (v.buttonLayout.getOrientation() != LinearLayout.HORIZONTAL) {
            VViewUtils.setVisibility(iconView, View.VISIBLE);
        } else {
            VViewUtils.setVisibility(iconView,
                    (containerHeight >= VPixelUtils.dp2Px(171)
                            ? View.VISIBLE
                            : View.GONE));
        }
    }

    /**
     * Used only by updateOrientation to name the chosen button arrangement.
     */
    enum LayoutMode {
        HORIZONTAL,
        VERTICAL;
    }

    /**
     * Holds the icon drawable and its animation; created lazily in initIconDrawable.
     */
    protected IconDrawableHolder iconHelper;
    /**
     * Context used for all resource, dimension, color and style lookups. When a global theme is
     * applied, it is the isolated resource map loaded in the constructor.
     */
    protected ContextBridge contextBridge;
    private final View rootView;
    protected RelativeLayout centerLayout, iconTextLayout;
    protected ImageView iconView;
    protected TextView titleView, assistView;
    protected BlankButtonHelper firstButton, secondButton, bottomButton;
    protected LinearLayout buttonLayout;
    protected RelativeLayout bottomButtonLayout;

    /**
     * Rebuilt on each updateContent as the title, then a newline and the assist text, and set as
     * the content description of iconTextLayout.
     */
    protected StringBuilder contentDescriptionBuilder = new StringBuilder();

    /**
     * LayoutInflater.inflate with a root and attachToRoot true returns the root, so this field
     * refers to this view itself. Its width is this view's width, which the button-equalizing
     * listener in addButtons relies on.
     */
    protected View contentView;

    /**
     * A resource id of 0 together with an empty Lottie JSON makes initIconDrawable build an empty
     * icon holder.
     */
    protected int iconResource;
    protected String iconLottieJson;

    protected CharSequence blankText;
    protected String blankAssistText;

    protected String secondButtonText;
    protected float textSize, assistTextSize, textMarginTop;
    protected int centerButtonColor, bottomButtonColor;
    /**
     * LinearLayout orientation constant that addButtons applies to buttonLayout; XML,
     * resetOrientation, onConfigurationChanged and updateOrientation all write it.
     */
    protected int centerButtonOrientation = LinearLayout.VERTICAL;
    protected CharSequence firstButtonText;
    /**
     * Pixel sizes filled by loadDimens and passed to each center button by addButtons.
     */
    protected int centerButtonMinWidth, centerButtonMaxWidth, centerButtonMinHeight;
    protected int buttonMarginTop, secondButtonMarginTop;
    protected int bottomButtonMarginBottom, bottomButtonMarginTop;
    /**
     * When true and not in picture mode, onLayout positions the center block so its middle sits at
     * the screen's vertical center whenever possible.
     */
    protected boolean pageCenterVertical;
    protected String bottomButtonText;
    protected View.OnClickListener buttonClickListener;

    /**
     * Receives the title and assist text under the keys "blank_text" and "blank_assist_text" on
     * each updateContent.
     */
    protected HashMap reportMap = new HashMap();
    /**
     * isOverseas picks one of two style and dimension sets almost everywhere in this class.
     * isInPanel enlarges the title text in loadDimens for the domestic set only.
     */
    protected boolean isOverseas = false, isInPanel;
    /**
     * Receives configuration changes and, once attachHost is called at the end of updateContent,
     * drives the onGridInfoChanged and onGridConfigurationChanged callbacks.
     */
    protected GridConfigManager configHelper = new GridConfigManager();
    /**
     * Set by updatePictureMode. While true, onLayout skips the page-center positioning.
     */
    protected boolean pictureMode = false;
    protected boolean buttonCornerEnabled = true;
    protected boolean followSystemColor = true;
    /**
     * True from the start of the fade-in until it ends or is cancelled. initIconDrawable returns
     * early while it is set, so a running fade is not restarted.
     */
    protected boolean animating = false;
    /**
     * True until the first updatePictureMode call. It blocks the forced screen-center margin on
     * that first pass, when the view's position may not be settled yet.
     */
    protected boolean pictureLayoutPending = true;
    protected boolean forcePictureModeScreenCenter = false;
    protected ValueAnimator showAnimator;
    protected ResponsiveState pictureModeInfo;
    protected Activity activity;


    /**
     * A value of -1 means no override, and updateContent then uses the default color. Because -1
     * is also the ARGB value of opaque white, passing white is treated as no override.
     */
    protected int titleTextColor = -1;
    protected int assistTextColor = -1;
    protected boolean hasInitialized = false;
    /**
     * Read by applyThemeColor: true paints a background color, false makes the view transparent.
     */
    protected boolean showBackground = true;
    /**
     * When false, onTouchEvent swallows no gestures but returns false whenever the content already
     * fits, so a page that fits does not scroll or spring.
     */
    protected boolean needSpringByNsl = false;
    /**
     * Copied into each center button's themeColorEnabled when addButtons builds it.
     */
    protected boolean buttonAnimateEnabled = true;
    /**
     * -1 disables the font size limit. Any other value is passed to VFontSizeLimitUtils after the
     * text size is set.
     */
    protected int fontSizeLimit = -1;
    /**
     * Space in pixels reserved below the center block for the bottom button. It is reset to 0 by
     * each updateContent and stays 0 unless a domestic bottom button is built, and it is used as
     * the block's bottom margin in every positioning path.
     */
    protected int bottomGap = 0;
    protected int titleTextSizeOverride = -1;
    protected int assistTextSizeOverride = -1;
    // 为 true 时临时调整按钮方向后恢复原始方向
    private boolean needLayoutUpdate = false;
    /**
     * Caches VRomVersionUtils.isGreaterThanVos6_0 from the constructor, and selects alternate text
     * margin, second-button margin and max-width dimensions.
     */
    private boolean isVos6 = false;
    /**
     * On start, the icon is made opaque at once and the view visible, so only the text and buttons
     * fade. End and cancel both force full opacity, so a cancelled fade never leaves
     * half-transparent text.
     */
    private Animator.AnimatorListener showAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            setAllAlphaOpaque(VBlankView.this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
            setAllAlphaOpaque(VBlankView.this);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
            if (iconView != null) {
                iconView.setAlpha(1);
            }
            setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Applies the animated 0-to-1 value to the text and every built button; the icon is not
     * included, since the start listener already made it opaque.
     */
    private ValueAnimator.AnimatorUpdateListener showUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (Float) animation.getAnimatedValue();
            titleView.setAlpha(alpha);
            assistView.setAlpha(alpha);
            if (firstButton != null) {
                firstButton.button.setAlpha(alpha);
            }
            if (secondButton != null) {
                secondButton.button.setAlpha(alpha);
            }
            if (bottomButton != null) {
                bottomButton.button.setAlpha(alpha);
            }
        }
    };

    /**
     * Fades the title, assist text, icon and the two center buttons with a 1-to-0 value; the
     * bottom button is not included.
     */
    private ValueAnimator.AnimatorUpdateListener hideUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (Float) animation.getAnimatedValue();
            titleView.setAlpha(alpha);
            assistView.setAlpha(alpha);
            if (iconView != null) {
                iconView.setAlpha(alpha);
            }
            if (firstButton != null) {
                firstButton.button.setAlpha(alpha);
            }
            if (secondButton != null) {
                secondButton.button.setAlpha(alpha);
            }
        }
    };

    /**
     * When the hide animation ends or is cancelled, the text and buttons are left transparent and
     * the view is removed from layout with GONE.
     */
    private Animator.AnimatorListener hideAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            resetAlpha();
            setVisibility(GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            resetAlpha();
            setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Delegates with defStyleAttr 0, so only the XML attributes and theme defaults apply.
     */
    public VBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A global theme swaps in an isolated resource map, so every later lookup through
        // contextBridge resolves against it.
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            contextBridge = ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.resmap_isolate_vblank);
        } else {
            contextBridge = ResMapManager.byRomVer(context);
        }
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.3");
        // Walks the ContextWrapper chain from contextBridge until it finds an Activity. If it
        // reaches a context that is not a wrapper, activity is left null, and getHostActivity then
        // returns null.
        Context tempContext = contextBridge;
        while (true) {
            if (tempContext instanceof ContextWrapper) {
                if (tempContext instanceof Activity) {
                    this.activity = (Activity) tempContext;
                    break;
                }
                tempContext = ((ContextWrapper) tempContext).getBaseContext();
            } else {
                this.activity = null;
                break;
            }
        }
        sIsVivoPhone = VDeviceUtils.isVivoPhone();
        // Attributes are read only when the view comes from XML; with null attrs every field keeps
        // its declared default.
        if (attrs != null) {
            TypedArray ta = ResMapManager.obtainTypedArray(contextBridge,
                    attrs, R.styleable.VBlankView, defStyleAttr, 0);
            iconResource = ta.getResourceId(R.styleable.VBlankView_iconImageResource, 0);
            iconLottieJson = ta.getString(R.styleable.VBlankView_iconLottieJson);

            blankText = ta.getString(R.styleable.VBlankView_blankText);
            blankAssistText = ta.getString(R.styleable.VBlankView_blankAssistText);
            firstButtonText = ta.getString(R.styleable.VBlankView_firstCenterButtonText);
            secondButtonText = ta.getString(R.styleable.VBlankView_secondCenterButtonText);
            centerButtonOrientation = ta.getInteger(R.styleable.VBlankView_centerButtonOrientation, LinearLayout.VERTICAL);
            pageCenterVertical = ta.getBoolean(R.styleable.VBlankView_pageCenterVertical, false);
            centerButtonColor = ta.getColor(R.styleable.VBlankView_centerButtonColor, 0);
            bottomButtonColor = ta.getColor(R.styleable.VBlankView_bottomButtonColor, 0);
            forcePictureModeScreenCenter = ta.getBoolean(R.styleable.VBlankView_forcePictureModeScreenCenter, false);
            isInPanel = ta.getBoolean(R.styleable.VBlankView_isInPanel, false);
            followSystemColor = ta.getBoolean(R.styleable.VBlankView_followSystemColor, true);
            needSpringByNsl = ta.getBoolean(R.styleable.VBlankView_vblankNeedSpringByNSL, false);
            // The TypedArray is recycled as soon as all values are copied into fields.
            ta.recycle();
        }
        // Stretches the single child to at least the viewport height, which the vertical centering
        // of the center block needs.
        setFillViewport(true);
        // Must run before the inflate below, because createThemeContext reads isOverseas to pick
        // the style.
        isOverseas = VReflectionUtils.isOverSeas();
        // The layout is attached to this view, and the returned root is this view, so the lookups
        // below search the newly inflated children.
        contentView = LayoutInflater.from(createThemeContext(context)).inflate(R.layout.vigour_default_blank_layout, this, true);
        rootView = contentView.findViewById(R.id.blank_root_view);
        centerLayout = contentView.findViewById(R.id.blank_center);
        iconTextLayout = contentView.findViewById(R.id.blank_icon_text_layout);
        iconView = (ImageView) contentView.findViewById(R.id.blank_icon);
        titleView = (TextView) contentView.findViewById(R.id.blank_text);
        assistView = (TextView) contentView.findViewById(R.id.blank_assist_text);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.blank_operate);
        bottomButtonLayout = (RelativeLayout) contentView.findViewById(R.id.blank_bottom_operate);
        // The fade-in runs from 0 to 1 over 250 ms on a symmetric cubic curve; the update and
        // state listeners above do the actual alpha changes.
        showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(250);
        showAnimator.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
        showAnimator.addUpdateListener(showUpdateListener);
        showAnimator.addListener(showAnimatorListener);

        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setDuration(250);
        hideAnimator.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
        hideAnimator.addUpdateListener(hideUpdateListener);
        hideAnimator.addListener(hideAnimatorListener);

        // The page starts hidden; initIconDrawable is what reveals it.
        setVisibility(GONE);
        VLogUtils.d("VBaseBlankView", "vblank_6.1.0.3");
        isVos6 = VRomVersionUtils.isGreaterThanVos6_0(contextBridge);
        // Tags this view so code holding only a View reference can recognize it as a blank view.
        VViewUtils.setTag(this, com.torviria.core.R.id.torviria_vcore_isblankview_rom16_0, Boolean.TRUE);
    }

    /**
     * Static helper that receives the instance explicitly. The icon is excluded because the show
     * listener has already made it opaque.
     */
    private static void setAllAlphaOpaque(VBlankView that) {
        that.titleView.setAlpha(1f);
        that.assistView.setAlpha(1f);
        if (that.firstButton != null) {
            that.firstButton.button.setAlpha(1f);
        }
        if (that.secondButton != null) {
            that.secondButton.button.setAlpha(1f);
        }
        if (that.bottomButton != null) {
            that.bottomButton.button.setAlpha(1f);
        }
    }

    /**
     * Builds up to two center buttons from firstButtonText and secondButtonText and appends them
     * to buttonLayout. Callers must clear buttonLayout first. Each call creates new button
     * helpers, and an empty text skips that button.
     */
    private void addButtons() {
        buttonLayout.setVisibility(VISIBLE);
        // Only the domestic set sets the row's top margin here; overseas keeps the margin from the
        // layout.
        if (!isOverseas) {
            VViewUtils.setMarginTop(buttonLayout, buttonMarginTop);
        }
        buttonLayout.setOrientation(centerButtonOrientation);
        if (!TextUtils.isEmpty(firstButtonText)) {
            int buttonStyle;
            // The style number passed to BlankButtonHelper is 0 for the overseas set, and for the
            // domestic set 5 on a pad or 3 otherwise.
            if (isOverseas) {
                buttonStyle = 0;
            } else {
                buttonStyle = VDeviceUtils.isPad() ? 5 : 3;
            }
            firstButton = new BlankButtonHelper(contextBridge, buttonStyle);
            firstButton.themeColorEnabled = buttonAnimateEnabled;
            int color = centerButtonColor;
            int corner = contextBridge.getResources()
                    .getDimensionPixelSize(R.dimen.torviria_blank_button_corner_rom13_5);
            firstButton.setButtonColor(color, buttonCornerEnabled);
            // Minimum width and height are applied only for the domestic set.
            if (!isOverseas) {
                firstButton.setMinHeight(centerButtonMinHeight);
                firstButton.setMinWidth(centerButtonMinWidth);
            }
            firstButton.setButtonText(firstButtonText);
            firstButton.button.setOnClickListener(buttonClickListener);

            // Stacked buttons take the full width and get centerButtonMaxWidth through
            // setButtonType. Side-by-side buttons wrap their width, match the row height, get the
            // landscape maximum width, and the row gets a minimum height so both share one height.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (centerButtonOrientation == LinearLayout.VERTICAL) {
                firstButton.setButtonType(centerButtonMaxWidth);
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                int centerButtonMaxWidthLandscape = contextBridge.getResources()
                        .getDimensionPixelSize(isOverseas
                                ? R.dimen.torviria_blank_center_button_horizontal_max_width_vos6_0
                                : R.dimen.torviria_blank_center_button_horizontal_max_width_rom13_5);
                firstButton.setButtonType(centerButtonMaxWidthLandscape);
                buttonLayout.setMinimumHeight(centerButtonMinHeight);
            }
            firstButton.button.setLayoutParams(lp);
            buttonLayout.addView(firstButton.button);
        }

        // The second button is built the same way as the first but gets no click listener.
        if (!TextUtils.isEmpty(secondButtonText)) {
            int buttonStyle;
            if (isOverseas) {
                buttonStyle = 0;
            } else {
                buttonStyle = VDeviceUtils.isPad() ? 5 : 3;
            }
            secondButton = new BlankButtonHelper(contextBridge, buttonStyle);
            secondButton.themeColorEnabled = buttonAnimateEnabled;
            int color = centerButtonColor;
            int corner = contextBridge.getResources()
                    .getDimensionPixelSize(R.dimen.torviria_blank_button_corner_rom13_5);
            secondButton.setButtonColor(color, buttonCornerEnabled);
            if (!isOverseas) {
                secondButton.setMinHeight(centerButtonMinHeight);
                secondButton.setMinWidth(centerButtonMinWidth);
            }
            secondButton.setButtonText(secondButtonText);
            secondButton.button.setOnClickListener(null);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Two parameter objects are filled in parallel, and the targetSdkVersion check at the
            // end decides which one is applied.
            MarginLayoutParams marginLayoutParams =  new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int buttonMarginLeft = contextBridge.getResources()
                    .getDimensionPixelSize(isOverseas
                            ? R.dimen.torviria_blank_button_margin_left_vos6_0
                            : R.dimen.torviria_blank_button_margin_left_rom13_5);
            int margin = contextBridge.getResources()
                    .getDimensionPixelSize(isOverseas
                            ? R.dimen.torviria_blank_margin_vos6_0
                            : R.dimen.torviria_blank_margin_rom13_5);
            // Stacked: the top margin separates this button from the first. The width cap via
            // setButtonType is applied only for the domestic style.
            if (centerButtonOrientation == LinearLayout.VERTICAL) {
                lp.topMargin = secondButtonMarginTop;
                marginLayoutParams.topMargin = secondButtonMarginTop;
                if (VRomVersionUtils.isDomesticStyle(contextBridge)) {
                    secondButton.setButtonType(centerButtonMaxWidth);
                }
            } else {
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.height = LayoutParams.MATCH_PARENT;
                marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                buttonLayout.setMinimumHeight(centerButtonMinHeight);
                // Side by side: the gap goes on the side that faces the first button. That is the
                // right margin when either the default locale or this view is right-to-left, and
                // the left margin otherwise.
                Locale locale = Locale.getDefault();
                // 判断是否RTL语言布局
                if (TextUtils.getLayoutDirectionFromLocale(locale)
                        == View.LAYOUT_DIRECTION_RTL || getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    lp.rightMargin = buttonMarginLeft;
                    marginLayoutParams.rightMargin = buttonMarginLeft;
                } else {
                    lp.leftMargin = buttonMarginLeft;
                    marginLayoutParams.leftMargin = buttonMarginLeft;
                }
                if (!isOverseas) {
                    int centerButtonMaxWidthLandscape = contextBridge.getResources()
                            .getDimensionPixelSize(R.dimen.torviria_blank_center_button_horizontal_max_width_rom13_5);
                    secondButton.setButtonType(centerButtonMaxWidthLandscape);
                }
                // Only with two buttons is a one-shot layout listener added to even out their
                // widths after they are measured.
                if (firstButton != null) {
                    secondButton.button.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // updateContent may have nulled the helpers before this
                                    // listener fires; in that case it stops without resizing.
                                    if (firstButton == null || secondButton == null) {
                                        VBlankView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        return;
                                    }
                                    View leftBtn = firstButton.button;
                                    View rightBtn = secondButton.button;
                                    final int leftWidth = leftBtn.getWidth();
                                    final int rightWidth = rightBtn.getWidth();
                                    // Zero widths for both buttons mean nothing was measured, so
                                    // nothing is resized. The listener is still removed at the
                                    // end, so equalization runs at most once per build.
                                    if (leftWidth > 0 || rightWidth > 0) {
                                        final int ohterMargin = margin * 2;
                                        int buttonSpacing = ohterMargin + buttonMarginLeft + leftWidth + rightWidth;
                                        // 如果左右按钮宽度不符时，尝试在保证不压边的同时，使左右两按钮的宽度平齐显示
                                        if (leftWidth > 0
                                                && (rightWidth != leftWidth || buttonSpacing > contentView.getWidth())
                                        ) {
                                            // Worked example: a view 1080 px wide, margin 48 and
                                            // gap 24 give available 960 and half 480. Widths of
                                            // 300 and 200 both become 300. Widths of 600 and 200
                                            // fail the half test, so both become 480.
                                            int availableWidth = contentView.getWidth() - ohterMargin
                                                    - buttonMarginLeft
                                                    ;
                                            int halfWidth = availableWidth / 2;
                                            if (halfWidth > leftWidth && halfWidth > rightWidth) {
                                                ViewGroup.LayoutParams layoutParams = rightBtn.getLayoutParams();
                                                layoutParams.width = Math.max(leftWidth, rightWidth);
                                                rightBtn.setLayoutParams(layoutParams);
                                                layoutParams = leftBtn.getLayoutParams();
                                                layoutParams.width = Math.max(leftWidth, rightWidth);
                                                leftBtn.setLayoutParams(layoutParams);
                                            } else {
                                                firstButton.setButtonType(halfWidth);
                                                secondButton.setButtonType(halfWidth);
                                                ViewGroup.LayoutParams layoutParams = leftBtn.getLayoutParams();
                                                layoutParams.width = halfWidth;
                                                leftBtn.setLayoutParams(layoutParams);
                                                layoutParams = rightBtn.getLayoutParams();
                                                layoutParams.width = halfWidth;
                                                rightBtn.setLayoutParams(layoutParams);
                                            }
                                        }
                                    }
                                    // Removing the listener keeps later layout passes from
                                    // resizing the buttons again.
                                    rightBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });

                }
            }
            // Apps targeting SDK versions above 23 get the plain margin parameters; older targets
            // get the LinearLayout parameters.
            if (getContext().getApplicationInfo().targetSdkVersion > 23) {
                secondButton.button.setLayoutParams(marginLayoutParams);
            } else {
                secondButton.button.setLayoutParams(lp);
            }
            buttonLayout.addView(secondButton.button);
        }
    }

    /**
     * 创建一个特定的上下文，用于设置控件的主题
     * @param context 原始上下文
     * @return 设置过主题的ContextThemeWrapper
     */
    protected final ContextThemeWrapper createThemeContext(Context context) {
        // Overseas picks the highest matching level: above 6.0 gives the pad or phone 7.0 style,
        // above 5.0 gives the 6.0 style, and otherwise the 5.0 style. Domestic always uses one
        // style.
        int theme;
        if (isOverseas) {
            theme = R.style.VBlank_Common_Vos5_0;
            if (VRomVersionUtils.isGreaterThanVos6_0(context)) {
                theme = VDeviceUtils.isPad() ? R.style.VBlank_Common_pad_Vos7_0 : R.style.VBlank_Common_Vos7_0;
            } else if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                theme = R.style.VBlank_Common_Vos6_0;
            }
        } else {
            theme = R.style.VBlank_Domestic;
        }
        return new ContextThemeWrapper(context, theme);
    }

    /**
     * 应用主体色
     */
    protected final void applyThemeColor() {
        // Only the overseas set is recolored here. Domestic colors come from updateContent and the
        // layout.
        if (getContext() == null || !isOverseas) {
            return;
        }
        // The day callback colors the assist text with neutral tone 70 and the background with
        // tone 99. The night callback uses tone 50 and a fixed background color. The default
        // callback sets only the background, and in all three showBackground false makes the view
        // transparent.
        VThemeIconUtils.setSystemColorOS4(getContext(), followSystemColor,
                new VThemeIconUtils.ISystemColorRom14() {
                    @Override
                    public void setMyDynamicColor() {
                        ContextBridge cb = contextBridge;
                        int neutral70 = VThemeIconUtils.getMyDynamicColorByType(cb,
                                VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
                        if (null != assistView) {
                            assistView.setTextColor(neutral70);
                        }
                        if (showBackground) {
                            setBackgroundColor(VThemeIconUtils.getMyDynamicColorByType(cb,
                                    VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99));
                        } else {
                            VBlankView.this.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }

                    @Override
                    public void setMyDynamicColorNightMode() {
                        ContextBridge cb = contextBridge;
                        int neutral50 = VThemeIconUtils.getMyDynamicColorByType(cb,
                                VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
                        if (null != assistView) {
                            assistView.setTextColor(neutral50);
                        }
                        if (showBackground) {
                            setBackgroundColor(VResUtils.getColor(cb,
                                    R.color.torviria_vblank_background_color_vos5_0));
                        } else {
                            VBlankView.this.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }

                    @Override
                    public void setViewDefaultColor() {
                        if (showBackground) {
                            setBackgroundColor(VResUtils.getColor(contextBridge,
                                    R.color.torviria_vblank_background_color_vos5_0));
                        } else {
                            VBlankView.this.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                });
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The setup below runs on the first attach only. Settings changed after that need
        // BlankConfigurator.refresh to show up.
        if (!hasInitialized) {
            VReflectionUtils.setNightMode(this, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlankViewUtils.disableForceDark(this);
            }
            if (!isOverseas) {
                if (VDeviceUtils.isPad()) {
                    VTextWeightUtils.setTextWeightRom14(titleView, 60);
                    VTextWeightUtils.setTextWeightRom14(assistView, 60);
                } else {
                    VTextWeightUtils.setTextWeight60(titleView);
                    VTextWeightUtils.setTextWeight60(assistView);
                }
            } else {
                // Overseas title weight is 500 from merged version 6.0, and a pad then raises it
                // to 600 and sets the assist weight to 500.
                if (VRomVersionUtils.getMergedRomVersion(contextBridge) >= 6.0f) {
                    VTextWeightUtils.setTextWeightCustom(titleView, 500);
                }
                if (VDeviceUtils.isPad()) {
                    VTextWeightUtils.setTextWeightCustom(titleView, 600);
                    VTextWeightUtils.setTextWeightCustom(assistView, 500);
                }
            }
            // Order matters: loadDimens fills the sizes and margins that updateContent reads, and
            // applyThemeColor must follow so its colors override the ones updateContent set.
            loadDimens();
            updateContent();
            applyThemeColor();
            hasInitialized = true;
        }
    }

    /**
     * 图标 Drawable 是否已加载
     */
    protected static boolean sInitIconDrawable = false;

    /**
     * Public entry that shows the page. It builds the icon if needed, resets alpha, hides and
     * scrolls to the top, restarts the icon animation, then starts the fade, whose start listener
     * makes the view visible.
     */
    public final void initIconDrawable() {
        if (animating) {
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBaseBlankView", "initIconDrawable-mInitIconDrawable:" + sInitIconDrawable
                    + ",mBlankIconResource:" + iconResource + ",mIconLottieJson:" + iconLottieJson);
        }
        // The icon is rebuilt when the shared flag is clear, or when this instance has never built
        // a holder even though the flag is set.
        if (!sInitIconDrawable || iconHelper == null) {
            if (iconResource == 0 && TextUtils.isEmpty(iconLottieJson)) {
                iconHelper = IconDrawableHolder.createEmpty(contextBridge);
            } else {
                iconHelper = IconDrawableHolder.createDrawable(contextBridge, iconResource,
                        iconLottieJson);
            }
            if (null != iconHelper) {
                iconHelper.updateSystemColor(followSystemColor);
            }
            Drawable drawable = iconHelper.getDrawable();
            iconView.setImageDrawable(drawable);
            sInitIconDrawable = true;
        }

        resetAlpha();
        // Hiding must come before starting the icon animation. onVisibilityChanged stops that
        // animation and cancels the fade whenever the view becomes non-visible.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
        // The revealed page always starts scrolled to the top.
        VBlankView.this.scrollTo(0, 0);

        if (null != iconHelper) {
            iconHelper.refreshAnimationState();
            iconHelper.startAnimation();
        }
        showAnimator.start();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // configHelper is told first, so grid info is current before the colors and buttons are
        // redone.
        configHelper.onConfigurationChanged(newConfig);
        applyThemeColor();
        if (iconHelper != null) {
            iconHelper.updateSystemColor(followSystemColor);
        }
        // Behind this feature flag, the icon is shown again and the button row rebuilt. Without
        // needLayoutUpdate the orientation is forced back to stacked first, and the
        // updateOrientation posted from the next onLayout then decides again.
        if (VFeatureUtils.isFeatureOffice6_0()) {
            VViewUtils.setVisibility(iconView, View.VISIBLE);
            if (needLayoutUpdate) {
                buttonLayout.removeAllViews();
                addButtons();
            } else {
                centerButtonOrientation = LinearLayout.VERTICAL;
                buttonLayout.removeAllViews();
                addButtons();
            }
        }
    }

    public final void updatePictureMode(ResponsiveState info) {
        if (info == null) {
            return;
        }
        // && binds tighter than ||, so the more-than-half-screen test applies only to windowMode
        // 4, while modes 256 and 2 always qualify. Example for mode 4 on a 2400 px screen: height
        // 1200 gives 0.5, which is not above 0.5, so false; 1300 gives true.
        boolean needPictureMode = info.windowMode == 256
                || info.windowMode == 2
                || info.windowMode == 4
                && info.windowHeight / (float) getScreenHeight() > 0.5f;
        // Margins are touched only when the mode flips, and only for page-center layouts; both
        // margins start from bottomGap.
        if (pictureMode != needPictureMode) {
            pictureMode = needPictureMode;
            if (pageCenterVertical) {
                VLogUtils.i(" updatePictureMode :" + info.toString() + "_vblank_6.1.0.3");
                View layout = centerLayout;
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    rp.bottomMargin = rp.topMargin = bottomGap;
                    if (pictureMode) {
                        // Forced screen centering applies only to windowMode 256 and is skipped on
                        // the first call while pictureLayoutPending is still true.
                        if (forcePictureModeScreenCenter && pictureModeInfo != null
                                && pictureModeInfo.windowMode == 256) {
                            if (!pictureLayoutPending) {
                                int marginTop = pictureModeInfo.windowMode == 256 ? getCenterOffset() : 0;
                                // A negative offset means the view starts below the display
                                // center, so the block falls back to the CENTER_VERTICAL rule
                                // instead of a margin.
                                if (marginTop < 0) {
                                    if (rp.topMargin != marginTop) {
                                        rp.addRule(RelativeLayout.CENTER_VERTICAL);
                                    }
                                } else if (rp.topMargin != marginTop) {
                                    rp.bottomMargin = bottomGap;
                                    rp.topMargin = marginTop;
                                    rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                                    layout.setLayoutParams(rp);
                                }
                            }
                        } else {
                            rp.addRule(RelativeLayout.CENTER_VERTICAL);
                        }
                    } else {
                        // Leaving picture mode clears the top margin and the rule, so onLayout's
                        // page-center path can position the block again.
                        rp.topMargin = 0;
                        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    layout.setLayoutParams(rp);
                }
            }
        }
        // Cleared after every call, including the first, so later calls may apply the forced
        // screen-center margin.
        pictureLayoutPending = false;
    }

    @Override
    public final void onGridInfoChanged(ResponsiveState info) {
        // The info is stored before updatePictureMode, because onLayout's forced-center check
        // reads pictureModeInfo.
        pictureModeInfo = info;
        updatePictureMode(info);
        // Only a domestic page with a bottom button needs its bottom margin recomputed, since that
        // margin depends on orientation and navigation bar.
        if (!isOverseas && !TextUtils.isEmpty(bottomButtonText)) {
            updateBottomMargin();
            VViewUtils.setMarginBottom(bottomButtonLayout, bottomButtonMarginBottom);
        }
    }

    @Override
    public final Activity getHostActivity() {
        // May be null when no Activity was found in the context chain during construction.
        return activity;
    }

    @Override
    public final void onGridConfigurationChanged(Configuration newConfig, ResponsiveState info) {
        pictureModeInfo = info;
        updatePictureMode(info);
        // The domestic set recomputes its orientation-dependent margins here; the overseas set
        // keeps what it has.
        if (!isOverseas) {
            updateButtonMargins();
            boolean isLand = VViewUtils.isScreenOrientationLand(contextBridge);
            textMarginTop = contextBridge.getResources()
                    .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_text_margin_top_rom13_5
                            : (isLand ? R.dimen.torviria_blank_text_horizontal_margin_top_rom13_5 : R.dimen.torviria_blank_text_margin_top_rom13_5));
            // isVos6 replaces the pad or orientation choice with a single text margin.
            if (isVos6) {
                textMarginTop = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_blank_text_margin_top_vos7_0);
            }
            VViewUtils.setMarginTop(titleView, (int) textMarginTop);
            int topMargin = buttonMarginTop;
            VViewUtils.setMarginTop(buttonLayout, topMargin);
            if (!TextUtils.isEmpty(secondButtonText) && secondButton != null) {
                // A stacked second button gets its top margin; side by side it gets 0, because its
                // gap is a side margin set in addButtons.
                if (buttonLayout.getOrientation() == LinearLayout.VERTICAL) {
                    topMargin = secondButtonMarginTop;
                    VViewUtils.setMarginTop(secondButton.button, topMargin);
                } else {
                    VViewUtils.setMarginTop(secondButton.button, 0);
                }
            }

            if (!TextUtils.isEmpty(bottomButtonText)) {
                updateBottomMargin();
                VViewUtils.setMarginBottom(bottomButtonLayout, bottomButtonMarginBottom);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the shared flag makes the next initIconDrawable in any instance rebuild its
        // icon, for example after the view is reattached.
        sInitIconDrawable = false;
        if (iconHelper != null) {
            iconHelper.refreshAnimationState();
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posting defers updateOrientation until this layout pass finishes, so it reads final
        // heights; it runs only when the bounds changed.
        if (changed && VFeatureUtils.isFeatureOffice6_0()) {
            post(() -> updateOrientation(VBlankView.this));
        }
        VLogUtils.d("VBaseBlankView", "onLayout-mPageCenterVertical:" + pageCenterVertical + " centerBottom is " + bottomGap);
        // 竖直居中
        if (pageCenterVertical && !pictureMode) {
            View centerLayout = this.centerLayout;
            int contentHeight = centerLayout.getHeight();
            int layoutHeight = bottom - top;
            int availableHeight = layoutHeight - bottomGap;
            // When the block does not fit above bottomGap, the else branch pins it to the top with
            // margin 0.
            if (availableHeight > contentHeight) {
                int windowCenter = getScreenHeight() / 2;
                int[] layoutLocation = new int[]{0, 0};
                getLocationOnScreen(layoutLocation);
                int layoutScreenY = layoutLocation[1];
                // A negative screen Y means the view begins above the screen top; the margins are
                // then left unchanged.
                if (layoutScreenY < 0) {
                    VLogUtils.d("VBaseBlankView", "onLayout layoutLocation[1] is " + layoutLocation[1]);
                    return;
                }
                int pageCenterY, centerMarginTop;
                // Only when the view spans the screen's middle can the block be centered on the
                // screen. Otherwise it is centered within the view.
                if (layoutScreenY < windowCenter && (layoutScreenY + layoutHeight) > windowCenter) {
                    // 布局区域跨越屏幕中心
                    int[] contentLocation = new int[]{0, 0};
                    centerLayout.getLocationOnScreen(contentLocation);
                    int contentScreenY = contentLocation[1];
                    pageCenterY = windowCenter - (contentHeight / 2);
                    // Worked example: screen center 1200, view at Y 200 with height 2000, content
                    // 600 and gap 0 gives 1200 - 200 - 300 = 700. That is between 0 and 2000 - 600
                    // = 1400, so margin 700 centers the block on the screen.
                    centerMarginTop = windowCenter - layoutScreenY - (contentHeight / 2);
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("VBaseBlankView",
                                "windowCenter : " + windowCenter + " layoutHeight : "
                                        + layoutHeight + " contentHeight : " + contentHeight
                                        + " layoutScreenY : "
                                        + layoutScreenY + " | contentScreenY : "
                                        + contentScreenY + " pageCenterY : "
                                        + pageCenterY + " centerMarginTop : "
                                        + centerMarginTop + "_vblank_6.1.0.3");
                    }
                    // A margin outside 0 to availableHeight minus contentHeight would push the
                    // block past an edge, so it falls back to centering within the view.
                    if (centerMarginTop <= 0 || centerMarginTop >= availableHeight - contentHeight) {
                        ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                        if (lp instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                            int space = layoutHeight - contentHeight;
                            // Example: view 700 and content 600 give space 100 and margin 50. With
                            // bottomGap 80, 50 is not above 80, so the margin becomes 100 - 80 =
                            // 20 and the block sits just above the gap.
                            int marginTop = space / 2;
                            if (marginTop <= bottomGap) {
                                marginTop = space - bottomGap;
                            }
                            // setLayoutParams requests another layout, so it is called only when
                            // the margin actually changes; this keeps onLayout from triggering
                            // itself without end.
                            if (rp.topMargin != marginTop) {
                                rp.bottomMargin = bottomGap;
                                rp.topMargin = marginTop;
                                rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                                centerLayout.setLayoutParams(rp);
                            }
                        }
                    } else {
                        ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                        if (lp instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                            int marginTop = centerMarginTop;
                            if (rp.topMargin != marginTop) {
                                rp.bottomMargin = bottomGap;
                                rp.topMargin = marginTop;
                                rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                                centerLayout.setLayoutParams(rp);
                            }
                        }
                    }
                } else {
                    ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                    if (lp instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                        int space = layoutHeight - contentHeight;
                        int marginTop = space / 2;
                        if (marginTop <= bottomGap) {
                            marginTop = space - bottomGap;
                        }
                        if (rp.topMargin != marginTop) {
                            rp.bottomMargin = bottomGap;
                            rp.topMargin = marginTop;
                            rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                            centerLayout.setLayoutParams(rp);
                        }
                    }
                }
            } else {
                ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    int topMargin = 0;
                    if (rp.topMargin != topMargin) {
                        rp.bottomMargin = bottomGap;
                        rp.topMargin = topMargin;
                        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        centerLayout.setLayoutParams(rp);
                    }
                }
            }
            return;
        }

        // 手机底部也需要偏移一些
        if (bottomGap > 0) {
            final int centerBottom = bottomGap;
            View centerLayout = this.centerLayout;
            int diff = (bottom - top) - centerLayout.getHeight();
            // Example: view 1600, content 800 and gap 200 give diff 800, at least 400, so the rule
            // centers it. A view of 1000 gives diff 200, so the top margin is max(0, 0) = 0.
            if (diff >= centerBottom * 2) {
                ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    int value = -1;
                    if (rp.topMargin != value) {
                        rp.bottomMargin = bottomGap;
                        rp.topMargin = value;
                        rp.addRule(RelativeLayout.CENTER_VERTICAL);
                        centerLayout.setLayoutParams(rp);
                    }
                }
            } else {
                ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    int topMargin = Math.max(diff - centerBottom, 0);
                    if (rp.topMargin != topMargin) {
                        rp.bottomMargin = bottomGap;
                        rp.topMargin = topMargin;
                        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        centerLayout.setLayoutParams(rp);
                    }
                }
            }
        } else {
            // 强制在屏幕中心显示时
            if (pictureMode && forcePictureModeScreenCenter && pictureModeInfo != null
                    && pictureModeInfo.windowMode == 256) {
                int marginTop = getCenterOffset();
                ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
                    if (rp.topMargin != marginTop) {
                        rp.bottomMargin = bottomGap;
                        rp.topMargin = marginTop;
                        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        centerLayout.setLayoutParams(rp);
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent p) {
        // nsl节告知不需要做弹性
        if (!needSpringByNsl) {
            View contentView = getChildAt(0);
            if (contentView == null) {
                return false;
            }
            // The content height plus top padding is compared with the height minus bottom
            // padding, the same fit test updateOrientation makes.
            int contentHeight = contentView.getHeight() + getPaddingTop();
            int containerHeight = getHeight() - getPaddingBottom();
            if (containerHeight >= contentHeight) {
                return false;
            }
        }
        return super.onTouchEvent(p);
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any non-visible state, including one coming from an ancestor, stops the icon animation
        // and cancels a running fade. The cancel triggers the listener that restores full opacity.
        if (visibility != VISIBLE) {
            if (iconHelper != null) {
                iconHelper.stopAnimation();
            }

            if (showAnimator != null) {
                boolean running = showAnimator.isRunning();
                if (running) {
                    showAnimator.cancel();
                }
            }
        }
    }

    /**
     * Returns the real height of the default display, system bars included; the Rect step yields
     * point.y unchanged.
     */
    protected final int getScreenHeight() {
        WindowManager manager =
                (WindowManager) contextBridge.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Rect outRect = new Rect();
        Point point = new Point();
        display.getRealSize(point);
        outRect.set(0, 0, point.x, point.y);
        return outRect.height();
    }

    /**
     * Top margin that places the block's middle at the middle of the display metrics height.
     * Example: height 2000, window Y 300 and content 400 give 1000 - 300 - 200 = 500; it is
     * negative when the view starts below that middle.
     */
    protected final int getCenterOffset() {
        DisplayMetrics dm = contextBridge.getResources().getDisplayMetrics();
        int[] loc = new int[2];
        getLocationInWindow(loc);
        return dm.heightPixels / 2 - loc[1] - centerLayout.getHeight() / 2;
    }

    /**
     * Stops the icon animation, cancels the fade and hides the view. The text, buttons and fields
     * are kept, so initIconDrawable can show the same page again.
     */
    public final void resetBlank() {
        if (null != iconHelper) {
            iconHelper.stopAnimation();
        }

        if (showAnimator != null) {
            boolean running = showAnimator.isRunning();
            if (running) {
                showAnimator.cancel();
            }
        }

        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    public final TextView getTitleView() {
        return titleView;
    }

    protected final void updateBottomMargin() {
        // Phones always use one margin. Only on a pad hosted directly by an Activity context does
        // the choice depend on orientation and on whether the navigation bar shows; the result is
        // stored, and callers apply it.
        int marginRes = R.dimen.torviria_blank_bottom_button_marginb_rom13_5;
        if (VDeviceUtils.isPad() && getContext() instanceof Activity) {
            int orientation = getContext().getResources().getConfiguration().orientation;
            boolean navigationBarShow = VNavigationBarUtils.isNavigationBarShow((Activity) getContext());
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                marginRes = navigationBarShow
                        ? R.dimen.torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5
                        : R.dimen.torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5;
            } else {
                marginRes = navigationBarShow
                        ? R.dimen.torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5
                        : R.dimen.torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5;
            }
        }
        bottomButtonMarginBottom = contextBridge.getResources().getDimensionPixelSize(marginRes);
    }

    public final ImageView getIconView() {
        return iconView;
    }

    protected final void updateButtonMargins() {
        boolean isLand = VViewUtils.isScreenOrientationLand(contextBridge);
        // Pads use one value, and phones pick the landscape or portrait value from the current
        // orientation.
        buttonMarginTop = contextBridge.getResources()
                .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_button_margin_top_rom13_5
                        : (isLand ? R.dimen.torviria_blank_button_horizontal_margin_top_rom13_5
                        : R.dimen.torviria_blank_button_margin_top_rom13_5));
        // The domestic set uses one second-button margin; overseas picks by isVos6.
        int secondMarginRes = !isOverseas ? R.dimen.torviria_blank_second_button_margin_top_os_6_0
                : (isVos6 ? R.dimen.torviria_blank_second_button_margin_top_vos7_0
                : R.dimen.torviria_blank_second_button_margin_top_vos6_0);
        secondButtonMarginTop = contextBridge.getResources().getDimensionPixelSize(secondMarginRes);
    }

    protected final void loadDimens() {
        contextBridge.getResources()
                .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_icon_min_rom13_5
                        : R.dimen.torviria_blank_icon_min_rom13_5);
        // Margins and widths are loaded before the text sizes. updateContent and addButtons read
        // all of them, so this must run before those.
        updateButtonMargins();
        centerButtonMinWidth = contextBridge.getResources()
                .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_center_button_min_width_rom13_5
                        : R.dimen.torviria_blank_center_button_min_width_rom13_5);
        centerButtonMaxWidth = contextBridge.getResources()
                .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_center_button_max_width_rom13_5
                        : (isVos6 ? R.dimen.torviria_blank_center_button_max_width_vos_7_0
                        : R.dimen.torviria_blank_center_button_max_width_rom13_5));
        centerButtonMinHeight = contextBridge.getResources()
                .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_center_button_min_height_rom13_5
                        : R.dimen.torviria_blank_center_button_min_height_rom13_5);
        bottomButtonMarginTop = contextBridge.getResources()
                .getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_blank_bottom_button_margint_rom13_5
                        : R.dimen.torviria_blank_bottom_button_margint_rom13_5);
        updateBottomMargin();
        // Passing null attributes reads only the theme defaults of the style chosen by
        // createThemeContext, and falls back to the dimension resources when the theme has none.
        TypedArray ta = createThemeContext(contextBridge).obtainStyledAttributes(null, R.styleable.VBlankView);
        textSize = ta.getDimension(R.styleable.VBlankView_vblankTextSize,
                contextBridge.getResources().getDimension(R.dimen.torviria_blank_text_size_rom13_5));
        // Pads in both sets, and domestic panels, replace the themed title size with the pad size.
        if (!isOverseas && (VDeviceUtils.isPad() || isInPanel)) {
            textSize = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_pad_blank_text_size_rom13_5);
        }
        if (isOverseas && VDeviceUtils.isPad()) {
            textSize = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_pad_blank_text_size_rom13_5);
        }
        assistTextSize = ta.getDimension(R.styleable.VBlankView_vblankAssistTextSize,
                contextBridge.getResources().getDimension(R.dimen.torviria_blank_assist_text_size_rom13_5));
        if (!isOverseas && VDeviceUtils.isPad()) {
            assistTextSize = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_pad_blank_assist_text_size_rom13_5);
        }
        if (isOverseas && VDeviceUtils.isPad()) {
            assistTextSize = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_pad_blank_assist_text_size_rom13_5);
        }
        boolean isLand = VViewUtils.isScreenOrientationLand(contextBridge);
        textMarginTop = ta.getDimension(R.styleable.VBlankView_vblankTextMarginTop,
                contextBridge.getResources().getDimension(R.dimen.torviria_blank_text_margin_top_rom13_5));
        // Pads and landscape phones replace the themed text margin; overseas never applies it,
        // since updateContent sets it only for domestic.
        if (VDeviceUtils.isPad()) {
            textMarginTop = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_pad_blank_text_margin_top_rom13_5);
        } else if (isLand) {
            textMarginTop = contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_blank_text_horizontal_margin_top_rom13_5);
        }
        ta.recycle();
    }

    protected final void updateContent() {
        // Everything is cleared first so a rebuild never keeps stale buttons. bottomGap also
        // restarts at 0, so removing the bottom button frees its space.
        buttonLayout.removeAllViews();
        bottomButtonLayout.removeAllViews();
        buttonLayout.setVisibility(GONE);
        bottomButtonLayout.setVisibility(GONE);
        firstButton = null;
        secondButton = null;
        bottomButton = null;
        bottomGap = 0;
        contentDescriptionBuilder.setLength(0);
        if (!TextUtils.isEmpty(blankText)) {
            // Inside a full-width grid container, the title drops its start and end margins.
            if (getParent() instanceof GridContainer && ((GridContainer) getParent()).isFullWidth()) {
                ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                lp.setMarginStart(0);
                lp.setMarginEnd(0);
            }
            if (titleTextSizeOverride != -1) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSizeOverride);
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // The limit is applied after the size is set, so it adjusts whichever size was chosen.
            if (fontSizeLimit != -1) {
                VFontSizeLimitUtils.resetFontsizeIfneeded(contextBridge, titleView, fontSizeLimit);
            }
            titleView.setText(blankText);
            reportMap.put("blank_text", blankText);
            contentDescriptionBuilder.append(blankText);
            titleView.setVisibility(VISIBLE);
            if (titleTextColor != -1) {
                titleView.setTextColor(titleTextColor);
            } else if (!isOverseas) {
                titleView.setTextColor(contextBridge.getResources().getColor(R.color.torviria_vblank_text_color_rom13_5));
            }
            if (!isOverseas) {
                VViewUtils.setMarginTop(titleView, (int) textMarginTop);
            }
        } else {
            titleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(blankAssistText)) {
            if (getParent() instanceof GridContainer && ((GridContainer) getParent()).isFullWidth()) {
                ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) assistView.getLayoutParams();
                lp.setMarginStart(0);
                lp.setMarginEnd(0);
            }
            assistView.setText(blankAssistText);
            reportMap.put("blank_assist_text", blankAssistText);
            contentDescriptionBuilder.append("\n");
            contentDescriptionBuilder.append((CharSequence) blankAssistText);
            if (assistTextSizeOverride != -1) {
                assistView.setTextSize(TypedValue.COMPLEX_UNIT_PX, assistTextSizeOverride);
            } else {
                assistView.setTextSize(TypedValue.COMPLEX_UNIT_PX, assistTextSize);
            }
            if (fontSizeLimit != -1) {
                VFontSizeLimitUtils.resetFontsizeIfneeded(contextBridge, assistView, fontSizeLimit);
            }
            if (assistTextColor != -1) {
                assistView.setTextColor(assistTextColor);
            } else if (!isOverseas) {
                assistView.setTextColor(contextBridge.getResources().getColor(R.color.torviria_vblank_assist_text_color_rom13_5));
            }
            assistView.setVisibility(VISIBLE);
        } else {
            assistView.setVisibility(GONE);
        }

        if (contentDescriptionBuilder.length() > 0) {
            iconTextLayout.setContentDescription(contentDescriptionBuilder.toString());
        }

        // The bottom button is built only when both center texts are empty and the set is
        // domestic; a center button always wins.
        if (TextUtils.isEmpty(firstButtonText) && TextUtils.isEmpty(secondButtonText)) {
            if (!TextUtils.isEmpty(bottomButtonText) && !isOverseas) {
                Resources res = contextBridge.getResources();
                int minHeightRes = R.dimen.torviria_blank_bottom_button_min_height_rom13_5;
                int minHeight = res.getDimensionPixelSize(minHeightRes);
                // Reserves the bottom margin plus the button's minimum height. Example: 48 px and
                // 120 px give bottomGap 168, which every positioning path keeps free below the
                // block.
                bottomGap = contextBridge.getResources()
                        .getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_marginb_rom13_5) + minHeight;
                bottomButtonLayout.setVisibility(VISIBLE);
                VViewUtils.setMarginBottom(bottomButtonLayout, bottomButtonMarginBottom);
                VViewUtils.setMarginTop(bottomButtonLayout, bottomButtonMarginTop);
                bottomButton = new BlankButtonHelper(contextBridge, 4);
                int color = bottomButtonColor;
                contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_corner_rom13_5);
                bottomButton.setButtonColor(color, buttonCornerEnabled);
                bottomButton.setMinHeight(contextBridge.getResources().getDimensionPixelSize(minHeightRes));
                int minWidthRes = R.dimen.torviria_blank_bottom_button_min_width_rom13_5;
                bottomButton.setMinWidth(contextBridge.getResources().getDimensionPixelSize(minWidthRes));
                bottomButton.setButtonType(contextBridge.getResources().getDimensionPixelSize(minWidthRes));
                bottomButton.setButtonText(bottomButtonText);
                bottomButton.button.setOnClickListener(null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(contextBridge.getResources()
                        .getDimensionPixelSize(minWidthRes), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The button is pinned to the bottom of its own container.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomButtonLayout.addView(bottomButton.button, lp);
            }
        } else {
            addButtons();
        }

        ViewGroup.LayoutParams lp = centerLayout.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            rp.bottomMargin = bottomGap;
            rp.topMargin = bottomGap;
            // Page-center layouts start with no top margin and no rule, and onLayout then computes
            // the margin. Other layouts are centered by the rule with bottomGap on both sides.
            if (pageCenterVertical && !pictureMode) {
                rp.topMargin = 0;
                rp.removeRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                rp.topMargin = bottomGap;
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            centerLayout.setLayoutParams(rp);
        }
        // Registers this view with configHelper on every rebuild, so grid callbacks follow.
        configHelper.attachHost(this);
    }

    /**
     * Setters only write fields on the wrapped view; nothing changes on screen until refresh, or
     * until the first attach if that has not happened yet. Every method checks for a null view.
     */
    public static final class BlankConfigurator {
        private VBlankView blankView;

        public BlankConfigurator(VBlankView blankView) {
            this.blankView = blankView;
        }

        /**
         * 刷新文本按钮等相关属性
         */
        public final void refresh() {
            // Same sequence as the first attach: loadDimens before updateContent, which reads the
            // sizes, and applyThemeColor last so its colors win.
            VBlankView blank = blankView;
            blank.loadDimens();
            blank.updateContent();
            blank.applyThemeColor();
        }

        /**
         * 重置到初始状态
         */
        public final void reset() {
            // Restores most fields to their defaults and clears the shared icon flag; call refresh
            // and initIconDrawable afterwards to see the result.
            VBlankView blank = blankView;
            // A null Lottie JSON also counts as different from "", so it is cleared and the icon
            // flag reset too.
            if (blank != null && !"".equals(blank.iconLottieJson)) {
                blank.iconLottieJson = "";
                VBlankView.sInitIconDrawable = false;
            }
            setIconResource(0);
            setBlankText("");
            if (blank != null) {
                blank.blankAssistText = "";
            }
            // Also clears the second button text and the click listener.
            setFirstButton("", null);
            // Besides making the buttons stacked, this sets needLayoutUpdate, so later temporary
            // switches in updateOrientation are undone.
            resetOrientation();
            setPageCenterVertical(false);
            setCenterButtonColor(0);
            if (blank != null) {
                blank.bottomButtonText = "";
            }
            if (blank != null) {
                blank.bottomButtonColor = 0;
            }
            // Corners come back only while followSystemColor is true. reset does not restore
            // followSystemColor, so after disableSystemColor the corners stay off.
            if (blank != null && blank.followSystemColor) {
                blank.buttonCornerEnabled = true;
            }
            if (blank != null) {
                VBlankView.sInitIconDrawable = false;
            }
            setTextColor(-1);
            if (blank != null) {
                blank.assistTextColor = -1;
            }
            setTextSize(-1);
            if (blank != null) {
                blank.assistTextSizeOverride = -1;
            }
            // Button theme animation is re-enabled or disabled from the shared static flag set in
            // the constructor.
            final boolean isVivo = VBlankView.sIsVivoPhone;
            if (blank != null) {
                blank.buttonAnimateEnabled = isVivo;
            }
            if (blank != null) {
                blank.fontSizeLimit = -1;
            }
            if (blank != null) {
                blank.showBackground = true;
            }
        }

        /**
         * 文本颜色
         * @param color 颜色值
         */
        public final void setTextColor(@ColorInt int color) {
            // Passing -1 restores the default title color on the next updateContent.
            VBlankView blank = blankView;
            if (blank != null) {
                blank.titleTextColor = color;
            }
        }

        /**
         * 文本大小
         * @param sizePx 大小
         */
        public final void setTextSize(int sizePx) {
            // Size in pixels; -1 restores the size from loadDimens.
            VBlankView blank = blankView;
            if (blank != null) {
                blank.titleTextSizeOverride = sizePx;
            }
        }

        /**
         * 清除按钮方向的调整
         */
        public final void resetOrientation() {
            // Only the field is changed; buttonLayout keeps its orientation until the next
            // rebuild.
            VBlankView blank = blankView;
            if (blank != null) {
                blank.needLayoutUpdate = true;
                blank.centerButtonOrientation = LinearLayout.VERTICAL;
            }
        }


        /**
         * 设置主操作按钮
         * @param text 按钮文本
         * @param listener 点击监听
         */
        public final void setFirstButton(CharSequence text, View.OnClickListener listener) {
            // The second button text is always cleared here. In this class only XML attributes can
            // supply a non-empty second text.
            VBlankView blank = blankView;
            if (blank != null) {
                blank.firstButtonText = text;
                blank.secondButtonText = "";
                blank.buttonClickListener = listener;
            }
        }

        /**
         * 主操作按钮颜色
         * @param color 颜色值
         */
        public final void setCenterButtonColor(@ColorInt int color) {
            VBlankView blank = blankView;
            if (blank != null) {
                blank.centerButtonColor = color;
            }
        }

        /**
         * 禁用系统颜色
         */
        public final void disableSystemColor() {
            // Turns off both system color following and button corners, and reset does not turn
            // either back on.
            VBlankView blank = blankView;
            if (blank != null) {
                blank.followSystemColor = false;
                blank.buttonCornerEnabled = false;
            }
        }
        /**
         * 设置图标资源
         * @param resId 资源ID
         */
        public final void setIconResource(int resId) {
            VBlankView blank = blankView;
            // Only a changed id clears the shared flag; setting the same id keeps the cached
            // drawable.
            if (blank != null && blank.iconResource != resId) {
                blank.iconResource = resId;
                VBlankView.sInitIconDrawable = false;
            }
        }

        /**
         * 标记控件位于Panel中
         */
        public final void setInPanel() {
            final VBlankView blank = blankView;
            // Affects only the domestic title size, read in loadDimens, so refresh is needed.
            if (blank != null) {
                blank.isInPanel = true;
            }
        }

        /**
         * 页面中心显示
         * @param centerVertical 是否居中
         */
        public final void setPageCenterVertical(boolean centerVertical) {
            final VBlankView blank = blankView;
            // Both updateContent and onLayout read this, so refresh is needed for it to take
            // effect.
            if (blank != null) {
                blank.pageCenterVertical = centerVertical;
            }
        }

        /**
         * A null or empty text hides the title on the next updateContent.
         */
        public final void setBlankText(CharSequence text) {
            VBlankView blank = blankView;
            if (blank != null) {
                blank.blankText = text;
            }
        }

    }
}
