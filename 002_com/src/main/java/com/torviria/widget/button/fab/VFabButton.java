/*
 * A circular floating action button built as a FrameLayout of stacked fab-sized children: shadow,
 * circle background, ripple layer, press view, centered icon, and a hidden white press overlay.
 * They are added in that order, so later children draw on top. The constructor reads styled
 * attributes, then creates a FabLightEffectHelper only when the ROM style, the global light
 * setting and the ambient-light feature all allow it and no global theme is applied. Each color
 * path then branches on whether that helper exists. With it, the button uses the light-effect
 * shadow and material blur; without it, VFabShadowView plus a rounded drawable. Colors are re-read
 * from resources on configuration changes, and a press counts only inside circleView, driving
 * FabAnimator's press and release animations.
 */
package com.torviria.widget.button.fab;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.view.e_2;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLightEffectUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.R;

/**
 * 悬浮创建按钮-FAB
 */
public class VFabButton extends FrameLayout {

    /**
     * Marks "no resource id" from getResourceId. refreshNightModeColor compares against it to
     * choose between the stored resource and the theme main color.
     */
    public static final int DEFAULT_INT = 0;
    // fab尺寸
    protected int fabSize = 0;
    protected int iconSize = 0;
    // 背景颜色值
    protected int fillColor;
    // 阴影和背板的颜色
    protected int shadowColor;
    /**
     * -1 means unset; any other value makes the button clickable in the constructor.
     */
    protected int shadowBackColorClicked;
    // 阴影动效触摸时是否拦截
    protected boolean shadowIntercept;
    /**
     * Shadow extent handed to applyLightEffect. The offsets shadowDx and shadowDy are handed to it
     * as well.
     */
    protected float shadowLimit;
    protected float shadowDx, shadowDy;
    // 色彩跟随
    protected boolean followColor = VThemeIconUtils.getFollowSystemColor();
    protected String contentDescription = "";
    // 是否开启阴影效果
    protected boolean shadowShow = true;
    // 阴影动效是否关闭
    protected boolean shadowAnimClose = false;
    // 是否应用了全局主题
    protected boolean applyGlobalTheme;
    // 资源转化桥接函数
    protected ContextBridge contextBridge;
    /**
     * Fab-sized child added above rippleView and below the icon; the constructor gives it only an
     * id.
     */
    protected View pressView;
    // 阴影视图
    protected VFabShadowView shadowView;
    // fab的按压态的遮罩
    protected View pressedOverlay;
    // 突出显示-中间部分
    protected View circleView;
    // 突出显示-边缘部分
    protected View rippleView;
    // 自动适配夜间模式
    protected boolean shouldAutoRefreshModeColor;
    // 是否自适应色彩跟随
    protected boolean shouldAutoRefreshFollowColor;
    // 主颜色资源id
    protected int fillColorResId;
    // 阴影颜色资源id
    protected int shadowColorResId;
    protected int fillColorValue;
    protected int shadowColorValue;
    // fab上面的图标
    protected ImageView iconView;
    protected Drawable iconDrawable;
    // fab光感效果辅助类
    protected FabLightEffectHelper lightEffectHelper;
    // fab的背景
    protected VRoundedCornerDrawable backgroundDrawable;
    // fab的交互反馈器
    protected FabAnimator touchHandler;
    // fab自定义点击回调
    protected FabLightEffectHelper.FabTouchListener touchListener;

    public VFabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Both global light checks are taken before the attributes are read, and together they
        // decide later whether a light-effect helper is created.
        boolean isUseGlobalLight = VLightEffectUtils.getGlobalLightEffectEnabled(getContext());
        boolean isFeatureEnabled = VLightEffectUtils.isSupportNewAmbientLight();
        applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        // contextBridge must be set before obtainTypedArray and every dp2Px call below, since all
        // of them take it.
        contextBridge = ResMapManager.byRomVer(context);
        touchHandler = new FabAnimator();
        TypedArray a = ResMapManager.obtainTypedArray(contextBridge, attrs, R.styleable.VFabButton, defStyleAttr, 0);
        // A null TypedArray leaves every attribute-backed field at its declared default. fabSize
        // stays 0, so the children below get 0 by 0 layout params.
        if (a != null) {
            try {
                shadowLimit = a.getDimension(R.styleable.VFabButton_vShadowLimit, VPixelUtils.dp2Px(contextBridge, 15));
                shadowDx = a.getDimension(R.styleable.VFabButton_vShadowDx, VPixelUtils.dp2Px(contextBridge, 1));
                shadowDy = a.getDimension(R.styleable.VFabButton_vShadowDy, VPixelUtils.dp2Px(contextBridge, 8));
                // The ROM main color is replaced by the theme's button main color only when no
                // global theme is applied. It is the fallback for both the fill color and the
                // shadow color.
                int mainColor = contextBridge.getResources().getColor(R.color.torviria_button_fab_fill_main_color_rom16_0);
                if (!applyGlobalTheme) {
                    mainColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.button.main_color", mainColor);
                }


                // The resource id is kept so refreshNightModeColor can resolve it again after a
                // configuration change. A literal color gives DEFAULT_INT here, so a refresh
                // replaces it with the main color.
                fillColorResId = a.getResourceId(R.styleable.VFabButton_vFabFillColor, DEFAULT_INT);
                this.fillColor = a.getColor(R.styleable.VFabButton_vFabFillColor, mainColor);
                fillColorValue = a.getColor(R.styleable.VFabButton_vFabFillColor, mainColor);

                shadowColorResId = a.getResourceId(R.styleable.VFabButton_vShadowColor, DEFAULT_INT);
                this.shadowColor = a.getColor(R.styleable.VFabButton_vShadowColor, mainColor);
                shadowColorValue = a.getColor(R.styleable.VFabButton_vShadowColor, mainColor);

                shadowBackColorClicked = a.getColor(R.styleable.VFabButton_vShadowBackColorClicked, -1);
                shadowIntercept = a.getBoolean(R.styleable.VFabButton_vShadowIsIntercept, true);
                // The cast truncates any fractional pixel size.
                fabSize = (int) a.getDimension(R.styleable.VFabButton_vFabSize, VPixelUtils.dp2Px(contextBridge, 46));
                iconSize = (int) a.getDimension(R.styleable.VFabButton_vFabIconSize, -1);
                iconDrawable = a.getDrawable(R.styleable.VFabButton_vFabIcon);
                followColor = a.getBoolean(R.styleable.VFabButton_vFollowColor, VThemeIconUtils.getFollowSystemColor());
                if (shadowBackColorClicked != -1) {
                    setClickable(true);
                }
                if (a.hasValue(R.styleable.VFabButton_android_contentDescription)) {
                    contentDescription = a.getString(R.styleable.VFabButton_android_contentDescription);
                }
                shadowShow = a.getBoolean(R.styleable.VFabButton_vShadowShow, true);
                shadowAnimClose = a.getBoolean(R.styleable.VFabButton_vShadowAnimClose, false);
                shouldAutoRefreshModeColor = a.getBoolean(R.styleable.VFabButton_vShouldAutoRefreshModeColor, true);
                shouldAutoRefreshFollowColor = a.getBoolean(R.styleable.VFabButton_vShouldAutoRefreshFollowColor, true);
            } finally {
                // recycle sits in finally, so the TypedArray is released even when a read throws.
                a.recycle();
            }
        }
        // All four conditions must hold. From here on, lightEffectHelper != null is the test every
        // color and size path uses to choose between the light effect and plain drawing.
        if (VRomVersionUtils.isDomesticStyle16(contextBridge) && !applyGlobalTheme && isUseGlobalLight && isFeatureEnabled) {
            lightEffectHelper = new FabLightEffectHelper(contextBridge);
            lightEffectHelper.setLightEffectEnabled(isUseGlobalLight);
            lightEffectHelper.setShadowAnimClose(shadowAnimClose);
            lightEffectHelper.setShadowShow(shadowShow);
        }
        // add shadow
        if (shadowView == null) {
            // Each child is created behind a null check, and the add order fixes drawing order
            // from the shadow at the bottom to the overlay on top. VFabShadowView receives the
            // bridge as its Context.
            shadowView = new VFabShadowView(contextBridge, null);
            shadowView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fabSize, fabSize);
            addView(shadowView, layoutParams);
        }

        // add background drawable
        if (backgroundDrawable == null) {
            // With a radius of fabSize/2 and a size of fabSize, the drawable is a circle. It is
            // not attached here; applyFillColor or setFillColor attach it, or it is handed to
            // setBackgroundBlur as the fallback.
            backgroundDrawable = new VRoundedCornerDrawable();
            backgroundDrawable.setCornerRadius(fabSize / 2f);
            backgroundDrawable.setSize(fabSize, fabSize);
            backgroundDrawable.setColor(fillColor);
        }

        // add circle view, used to draw circle background
        if (circleView == null) {
            circleView = new View(getContext());
            circleView.setId(View.generateViewId()); // ### 添加ID
            circleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fabSize, fabSize);
            addView(circleView, layoutParams);
        }
        // add rippleView, used to draw circle shadow background
        if (rippleView == null) {
            rippleView = new View(getContext());
            rippleView.setId(View.generateViewId()); // ### 添加ID
            rippleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fabSize, fabSize);
            addView(rippleView, layoutParams);
        }

        // add pressView
        if (pressView == null) {
            pressView = new View(getContext());
            pressView.setId(View.generateViewId());
            pressView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fabSize, fabSize);
            addView(pressView, layoutParams);
        }

        // add icon view
        if (iconView == null) {
            iconView = new ImageView(getContext());
            iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            FrameLayout.LayoutParams layoutParams = null;
            // -1 means vFabIconSize was absent, so the icon wraps its drawable instead of taking a
            // fixed square.
            if (iconSize == -1) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new LayoutParams(iconSize, iconSize);
            }
            // Called after iconView is assigned, because setFabIcon does nothing while iconView is
            // null. A null drawable hides the icon.
            setFabIcon(iconDrawable);
            layoutParams.gravity = Gravity.CENTER;
            addView(iconView, layoutParams);
        }

        if (pressedOverlay == null) {
            VRoundedCornerDrawable overlayBackground = new VRoundedCornerDrawable();
            overlayBackground.setCornerRadius(fabSize / 2f);
            overlayBackground.setSize(fabSize, fabSize);
            // The white overlay at 0.3 alpha starts GONE and is the topmost child.
            overlayBackground.setColor(Color.parseColor("#ffffff"));
            pressedOverlay = new View(getContext());
            pressedOverlay.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            pressedOverlay.setBackground(overlayBackground);
            pressedOverlay.setAlpha(0.3F); // 按压蒙层
            pressedOverlay.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fabSize, fabSize);
            addView(pressedOverlay, layoutParams);
        }

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The button itself is the accessibility node; each child was marked not important above.
        setAccessibilityDelegate(new FabAccessibilityDelegate(this));
    }

    /**
     * Static entry point taking the button explicitly. With a helper it rebuilds the light-effect
     * shadow and then the blurred material. Otherwise it attaches the colored circle drawable to
     * circleView and recolors VFabShadowView.
     */
    static void applyFillColor(VFabButton buttonProxy) {
        buttonProxy.backgroundDrawable.setColor(buttonProxy.fillColor);
        if (buttonProxy.lightEffectHelper != null) {
            // shadowDy is passed before shadowDx to match the (dy, dx) order of applyLightEffect.
            buttonProxy.lightEffectHelper.applyLightEffect(buttonProxy, buttonProxy.shadowLimit, buttonProxy.shadowColor, buttonProxy.fabSize, buttonProxy.shadowDy, buttonProxy.shadowDx);
            buttonProxy.applyMaterial();
        } else {
            buttonProxy.circleView.setBackground(buttonProxy.backgroundDrawable);
            buttonProxy.shadowView.setShadowColor(buttonProxy.shadowColor);
        }
    }

    /**
     * Requires lightEffectHelper to be non-null; both callers in this class check it first. The
     * existing background is cleared so the plain drawable does not stay under the vibrancy
     * effect; setBackgroundBlur puts it back only when it fails.
     */
    public final void applyMaterial() {
        // 清除当前背景
        if (circleView.getBackground() != null) {
            circleView.setBackground(null);
        }

        lightEffectHelper.setBackgroundBlur(backgroundDrawable, circleView, fillColor, fabSize);
    }

    public final void setFillColor(int color) {
        // An unchanged color returns early, so repeated calls with the same value do not rebuild
        // the material effect.
        if (fillColor != color) {
            VLogUtils.d("vbutton_6.1.0.1", "setFabFillColor:" + Integer.toHexString(color));
            fillColor = color;
            fillColorValue = color;
            backgroundDrawable.setColor(color);
            if (lightEffectHelper != null) {
                applyMaterial();
            } else {
                circleView.setBackground(backgroundDrawable);
            }
        }
    }

    public final void setShadowColor(int shadowColor) {
        // An unchanged color is ignored. With a helper, the whole light-effect shape is rebuilt
        // with the new color; without one, only the fallback shadow view is recolored.
        if (this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor;
            shadowColorValue = shadowColor;
            if (lightEffectHelper != null) {
                lightEffectHelper.applyLightEffect(this, shadowLimit, shadowColor, fabSize, shadowDy, shadowDx);
            } else {
                if (shadowView != null) {
                    shadowView.setShadowColor(shadowColor);
                }
            }
        }
    }

    /**
     * 设置fab中间的icon图标
     */
    public final void setFabIcon(Drawable drawable) {
        // While iconView is null, the call is ignored entirely and the drawable is not even
        // stored.
        if (iconView != null) {
            iconDrawable = drawable;
            if (drawable == null) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(iconDrawable);
            }
        }
    }

    public final void setTouchListener(FabLightEffectHelper.FabTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        e_2.a("vbutton_6.1.0.1",
                new StringBuilder("fab onConfigurationChanged----mShouldAutoRefreshModeColor:").append(shouldAutoRefreshModeColor)
                        .append("---mShouldAutoRefreshFollowColor:"), shouldAutoRefreshFollowColor);
        if (shouldAutoRefreshModeColor) {
            // refreshNightModeColor only recomputes the color fields and applies nothing to the
            // views itself.
            refreshNightModeColor();
        }
        if (shouldAutoRefreshFollowColor) {
            // Runs independently of the night-mode flag; both flags default to true from the
            // attributes.
            VThemeIconUtils.setSystemColorOS4(contextBridge, followColor, new FabColorListener(this), 0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With shadowIntercept (true by default), every touch event goes to this view's
        // onTouchEvent instead of to its children.
        if (shadowIntercept) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clipping is turned off on this view and on its direct parent only, so shadows drawn
        // outside the fab bounds remain visible.
        setClipToPadding(false);
        setClipChildren(false);

        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipToPadding(false);
            ((ViewGroup) parent).setClipChildren(false);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped, so effects are applied only once the view has real dimensions,
        // and again on every later nonzero size change. circleView gets the blur shadow and style
        // B; rippleView gets the default shadow and style A.
        if (w > 0 && h > 0) {
            if (lightEffectHelper != null) {
                lightEffectHelper.applyBlurShadow(circleView);
                lightEffectHelper.applyMaterialStyleB(circleView);
                lightEffectHelper.applyDefaultShadow(rippleView);
                lightEffectHelper.applyMaterialStyleA(rippleView);
            }
            // The follow-color request is made on each nonzero size change, with or without a
            // helper.
            VThemeIconUtils.setSystemColorOS4(contextBridge, followColor, new FabColorListener(this), 0);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes nothing and starts no animation.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();

                Rect circleBound = new Rect();
                // getHitRect gives circleView's bounds in this view's coordinates, the same space
                // as getX and getY. circleView sits top-left at size fabSize, so a tap at (150,
                // 20) on a 138 px fab is rejected.
                circleView.getHitRect(circleBound);
                // 判断触摸点是否在circleView内
                boolean contains = circleBound.contains((int) touchX, (int) touchY);
                if (!contains) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("vbutton_6.1.0.1", "touch point not on view");
                    }
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered here, so no release animation follows a rejected press.
                    return false;
                }

                touchHandler.startPressAnimation(this);
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Release runs for up, cancel and outside. MOVE events fall through without any
                // animation.
                touchHandler.startReleaseAnimation(this);
                break;
        }
        // With shadowIntercept, every event is consumed here, so the click handling in
        // super.onTouchEvent is bypassed.
        if (shadowIntercept) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A stored resource id takes priority. Otherwise the theme main color is used, or the ROM
     * color when a global theme is applied. For example, a vFabFillColor given as a color resource
     * is re-resolved for the new night mode, while a literal color becomes the main color.
     */
    private void refreshNightModeColor() {
        int mainColor = contextBridge.getResources().getColor(R.color.torviria_button_fab_fill_main_color_rom16_0);
        if (!applyGlobalTheme) {
            mainColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.button.main_color", mainColor);
        }
        if (fillColorResId != DEFAULT_INT) {
            this.fillColor = contextBridge.getResources().getColor(fillColorResId);
            this.fillColorValue = this.fillColor;
        } else {
            fillColor = mainColor;
            this.fillColorValue = mainColor;
        }
        if (shadowColorResId != DEFAULT_INT) {
            this.shadowColor = contextBridge.getResources().getColor(shadowColorResId);
            this.shadowColorValue = this.shadowColor;
        } else {
            shadowColor = mainColor;
            this.shadowColorValue = mainColor;
        }
        if (VLogUtils.sIsDebugOn) {
            StringBuilder builder = new StringBuilder("refreshNightModeColor-----mShadowColor:");
            androidx.constraintlayout.motion.widget.b_2.a(builder, shadowColor, "-------mBackGroundColor:");
            VLogUtils.d("vbutton_6.1.0.1", builder.append(Integer.toHexString(fillColor)).toString());
        }
    }
}
