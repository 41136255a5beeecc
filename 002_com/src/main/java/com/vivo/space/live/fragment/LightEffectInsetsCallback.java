/*
 * Dispatches window insets, an animation end and animation values to a target object, cast per
 * callback. The kind field picks the insets receiver: 0 goes to ShoppingBagFragment's navigation
 * bar handling, and any other value goes to CustomServiceActivity's input margin. In both branches
 * the insets are returned exactly as received, not consumed.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;
import lighteffect.animation.AnimationConfig;

public final class LightEffectInsetsCallback implements OnApplyWindowInsetsListener, AnimationConfig.EndListener, AnimationConfig.ValueListener {
    public final int kind;
    public final Object target;

    public LightEffectInsetsCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (kind) {
            case 0: {
                ShoppingBagFragment.applyNavBarInset((ShoppingBagFragment) target, insets);
                return insets;
            }
            // Every kind other than 0, for example 1 or -1, lands here and needs a
            // CustomServiceActivity target.
            default: {
                CustomServiceActivity.adjustInputMargin((CustomServiceActivity) target, insets);
                return insets;
            }
        }
    }

    @Override
    public void onEnd() {
        int i = FullFlowOuterGrowGradientEffect.baseFlags;
        FullFlowOuterGrowGradientEffect target1 = (FullFlowOuterGrowGradientEffect) target;
        // Ending the animation asks the gradient effect to render once more.
        target1.requestRender();
    }

    @Override
    public void onValueChanged2(float value) {
        // Each animated value is handed straight to the panel effect as its scan progress, with no
        // scaling here.
        PanelSurfaceLightEffect.updateScanProgress((PanelSurfaceLightEffect) target, value);
    }
}
