/*
 * Configures the ambient-light shadow and the blurred material backdrop of a floating action
 * button through the LightEffect and vibrancy libraries. The constructor publishes a process-wide
 * FabStyleManager singleton. setBackgroundBlur later reads its asymmetric style list and edits it
 * in place, so constructing another helper replaces the styles set by an earlier one. VFabButton
 * passes its three flags through the setters before any effect is applied. applyLightEffect stores
 * the LightEffect it configures in a field, and updateLightEffect acts only once that field is
 * set. isBlurSupported caches its probe, and both material-style methods skip all work when it
 * returns false.
 */
package com.torviria.widget.button.fab;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.ArrayList;

import lighteffect.LightEffect;
import material.FabStyle;
import material.FabStyleManager;
import material.VibrancyEffectHelper;

/**FAB光感效果辅助类*/
public final class FabLightEffectHelper {
    private ContextBridge contextBridge;
    private boolean shadowAnimClose;
    /**
     * LightEffect of the button, saved by applyLightEffect. It is null until then, and
     * updateLightEffect does nothing while it is null.
     */
    private LightEffect animator;
    private boolean lightEffectEnabled;
    private boolean shadowShow;
    private VibrancyEffectHelper materialHelper;
    /**
     * Boxed so that null means not yet probed. isBlurSupported fills it on the first call and
     * returns the stored value afterwards, even when it is false.
     */
    private Boolean transparentColorSupported;

    // 阴影和背板的颜色
    private int backgroundColor = Color.parseColor("#f2f2f2");
    /**
     * Passed to applyMaterialStyleA as its customized material color. backgroundColor goes to
     * applyBlurShadow and applyMaterialStyleB instead.
     */
    private int shadowColor = Color.parseColor("#ffffff");

    public FabLightEffectHelper(ContextBridge contextBridge) {
        Color.parseColor("#dedede");
        this.contextBridge = contextBridge;
        FabStyleManager fabStyleManager = new FabStyleManager();
        FabStyle[] symmetricStyles = {
                new FabStyle(0, new int[]{255, 255, 255}, 0F),
                new FabStyle(0, new int[]{255, 255, 255}, 0F),
                new FabStyle(0, new int[]{255, 255, 255}, 0F)
        };
        // The symmetric styles and corner radius are set on the new manager before setInstance
        // publishes it, so readers of getInstance see a complete configuration.
        fabStyleManager.symmetricStyles = symmetricStyles;
        fabStyleManager.symmetricCornerRadius = 0.04F;

        ArrayList<FabStyle> asymmetricStyles = new ArrayList<FabStyle>();
        asymmetricStyles.add(new FabStyle(6, new int[]{153, 153, 153}, 0.99F));
        asymmetricStyles.add(new FabStyle(13, new int[]{255, 255, 255}, 0.99F));
        asymmetricStyles.add(new FabStyle(0, new int[]{255, 255, 255}, 0.5F));
        // Index 3 of this list is the entry that setBackgroundBlur overwrites with the button's
        // fill color; reordering these adds changes which style follows the fill color.
        asymmetricStyles.add(new FabStyle(11, new int[]{0, 122, 255}, 0.99F));
        asymmetricStyles.add(new FabStyle(4, new int[]{255, 255, 255}, 0.1F));
        fabStyleManager.asymmetricStyles = asymmetricStyles;
        FabStyleManager.setInstance(fabStyleManager);
        this.materialHelper = new VibrancyEffectHelper(contextBridge);
    }

    /**
     * 为视图添加默认阴影
     *
     * @param view 需要添加阴影的视图
     */
    public final void applyDefaultShadow(View view) {
        // Same sequence as applyBlurShadow: reset, prepareLayer, configure, then apply. setEnabled
        // comes after apply and uses the flag given to setLightEffectEnabled.
        LightEffect viewProperties = LightEffect.of(view);
        viewProperties.reset();
        viewProperties.prepareLayer();
        viewProperties.setLayerType(2, 2);
        viewProperties.apply();
        viewProperties.setEnabled(lightEffectEnabled);
    }

    /**
     * 为视图添加模糊阴影
     *
     * @param view 需要添加阴影的视图
     */
    public final void applyBlurShadow(View view) {
        BlurMaskFilter blurFilter = new BlurMaskFilter(VPixelUtils.dp2Px(contextBridge, 22), BlurMaskFilter.Blur.NORMAL);
        LightEffect viewProperties = LightEffect.of(view);
        viewProperties.reset();
        viewProperties.prepareLayer();
        viewProperties.setLayerType(0, 1);
        viewProperties.enableBlur();
        // The mask filter and color are set after enableBlur and before apply, so both belong to
        // the applied layer.
        viewProperties.setMaskFilter(blurFilter);
        viewProperties.setColor(backgroundColor);
        viewProperties.apply();
        viewProperties.setEnabled(lightEffectEnabled);
    }

    /**
     * 设置按钮的光感参数
     *
     * @param diameter 阴影范围
     * @param color    阴影颜色
     * @param fabSize  按钮尺寸
     * @param dy       阴影纵向偏移
     * @param dx       阴影横向偏移
     */
    public final void applyLightEffect(VFabButton buttonProxy, float diameter, int color, int fabSize, float dy, float dx) {
        int defaultInt = VFabButton.DEFAULT_INT;
        // clearShapes runs before addShape, so repeated calls from setShadowColor and
        // applyFillColor rebuild the single shape instead of adding another one.
        LightEffect viewProperties = LightEffect.of(buttonProxy);
        viewProperties.clearShapes();
        viewProperties.prepare();
        animator = viewProperties;
        // The shape is a fabSize square whose corner value is 0.7 of half the size. Its center is
        // half the view width shifted by dx, and half fabSize shifted by dy. Example: fabSize 138,
        // width 138, dx 3 and dy 24 give a corner of 48.3 and a center of (72, 93).
        animator.addShape(buttonProxy.getId(),
                fabSize,
                fabSize,
                (float) fabSize * 0.7F / 2,
                (float) buttonProxy.getWidth() / 2 + dx,
                (float) fabSize / 2 + dy);
        animator.setShadowLimit(diameter, buttonProxy.getId());

        if (shadowAnimClose) {
            // 当关闭阴影弹簧动效时，模糊不需要动态变化
            animator.disableSpring(buttonProxy.getId());
        }
        if (animator != null) {
            // Both gradient stops use the same color and only the alpha rises from stop 0 to stop
            // 1, so night mode yields a fainter shadow than day mode.
            int[] colors = new int[]{color, color};
            boolean nightModeActivated = VThemeIconUtils.isNightMode(contextBridge);
            float[] alphas = null;
            if (nightModeActivated) {
                alphas = new float[]{0.2F, 0.6F};
            } else {
                alphas = new float[]{0.7F, 1};
            }
            animator.setGradient(buttonProxy.getId(), colors, alphas, new float[]{0, 1});
        }
        // The shadow is shown only when the flag passed to setShadowShow is true.
        if (shadowShow) {
            animator.showShadow(buttonProxy.getId());
        }
    }

    /**
     * The probe runs once per helper instance, so a later theme change is not re-probed.
     */
    protected final boolean isBlurSupported() {
        if (transparentColorSupported == null) {
            transparentColorSupported = VBlurUtils.isSupportTransparentColor(contextBridge);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("AbsFabButtonHelper", "isLoadBlurMaterial,mIsSupportTransparentColor = " + transparentColorSupported);
            }
        }
        return transparentColorSupported;
    }

    public final void setBackgroundBlur(final Drawable background, View circleView, int fillColor, int fabSize) {
        try {
            FabStyleManager fabStyleManager = FabStyleManager.getInstance();
            ArrayList<FabStyle> configs = fabStyleManager.asymmetricStyles;
            FabStyle config = configs.get(3);

            // Alpha is dropped. For example, 0xFF3A7BFF gives r 58, g 123, b 255.
            int r = (fillColor >> 16) & 0xFF;
            int g = (fillColor >> 8) & 0xFF;
            int b = fillColor & 0xFF;

            // This changes the FabStyle object held by the singleton itself, so any later reader
            // of FabStyleManager.getInstance sees the new color.
            config.setRgb(new int[]{r, g, b});

            VReflectionUtils.invokeMethodAll(circleView, "setMaterial", 0, 1);
            // A corner radius of half the size makes the material a circle.
            VReflectionUtils.invokeMethodAll(circleView, "setMaterialCornerRadius", (float) fabSize / 2);

            VibrancyEffectHelper.prepareView(circleView);
            materialHelper.setStyles(configs);

            // setStyles and setShape are called before createEffect, so the created effect carries
            // the recolored list and the circular shape.
            materialHelper.setShape((float) fabSize / 2, fabSize, fabSize);
            VReflectionUtils.invokeMethodAll(circleView, "setVibrancyEffect", materialHelper.createEffect(), 1);
        } catch (Exception e) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("AbsFabButtonHelper", "serBackGroundBlur error" + e.getMessage());
            }
            circleView.setBackground(background);
        }
    }

    //处理MaterialStyleA
    public final void applyMaterialStyleA(View rippleView) {
        if (isBlurSupported()) {
            try {
                // Exceptions are logged only when debug logging is on and are otherwise swallowed,
                // leaving rippleView unchanged.
                VReflectionUtils.invokeMethodAll(rippleView, "setMaterialCustomized", 0.1F, 0.4F, shadowColor, 0.4F, 6, 0, 0F, 0, 0, 0F, 0, 1F, 0, 1);
            } catch (Exception e) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("AbsFabButtonHelper", "serBackGroundBlur error" + e.getMessage());
                }
            }
        }
    }

    //    处理MaterialStyleB
    public final void applyMaterialStyleB(View circleView) {
        if (isBlurSupported()) {
            try {
                // Same pattern as applyMaterialStyleA, but on circleView and with backgroundColor.
                VReflectionUtils.invokeMethodAll(circleView, "setMaterialCustomized", 0.22f, 0f, backgroundColor, 0.99f, 11, 0, 0f, 0, 0, 0f, 0, 1F, 0, 1);
            } catch (Exception e) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("AbsFabButtonHelper", "serBackGroundBlur error" + e.getMessage());
                }
            }
        }

    }

    // <editor-fold desc="Getters and Setters">
    public final void setShadowAnimClose(boolean shadowAnimClose) {
        this.shadowAnimClose = shadowAnimClose;
    }

    public final void setShadowShow(boolean shadowShow) {
        this.shadowShow = shadowShow;
    }

    public final void setLightEffectEnabled(boolean lightEffectEnabled) {
        this.lightEffectEnabled = lightEffectEnabled;
    }

    // </editor-fold>
    public final void updateLightEffect(VFabButton fabButton, float blurRadius, float blurness, float fabSize, float dx, float dy) {
        // Takes dx before dy, the reverse of applyLightEffect. Width, height and corner all take
        // blurRadius, and the center is half of fabSize plus each offset. Example: fabSize 138, dx
        // 3 and dy 24 give (72, 93).
        if (animator != null) {
            animator.setShadowLimit(blurness, fabButton.getId());
            float halfSize = fabSize / 2; // 获取矩形半边长
            animator.updateShape(fabButton.getId(), blurRadius, blurRadius, blurRadius,
                    halfSize + dx, halfSize + dy);
        }
    }

    /**
     * onTouchDown has an empty default. VFabButton calls it right after starting the press
     * animation on an accepted ACTION_DOWN.
     */
    public interface FabTouchListener {
        default void onTouchDown() {
        }
    }
}
