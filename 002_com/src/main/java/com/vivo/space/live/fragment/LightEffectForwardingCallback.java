/*
 * Forwards four unrelated callbacks to static handlers, casting the one stored target differently
 * for each. Animation end fades out a WavesNoBoundScanLightEffect blur, and animation update asks
 * a FullFlowOuterGrowGradientEffect to render again. A system bar change reaches
 * ShoppingBagFragment, and a consumed value reaches RobotEvalManager as a BooleanResponse. An
 * instance works only for the callback that matches its target's type; the others fail their cast.
 */
package com.vivo.space.live.fragment;

import com.vivo.space.lib.utils.SystemBarsChangeManager;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;
import app.customservice.RobotEvalManager;
import app.util.function.ValueConsumer;
import lighteffect.animation.AnimationConfig;
import app.service2.BooleanResponse;

public final class LightEffectForwardingCallback implements SystemBarsChangeManager.SystemBarsChangeListener, AnimationConfig.UpdateListener, ValueConsumer, AnimationConfig.EndListener {

    public final Object target;

    public LightEffectForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onEnd() {
        WavesNoBoundScanLightEffect.fadeOutBlur((WavesNoBoundScanLightEffect) target);
    }

    @Override
    public void onUpdate(float a, int b) {
        ((FullFlowOuterGrowGradientEffect) target).requestRender();
    }

    /**
     * The top and bottom bar heights are not passed on; the fragment handler gets only itself.
     */
    @Override
    public void onSystemBarChanged(int topHeight, int bottomHeight) {
        ShoppingBagFragment.onSysBarsChanged((ShoppingBagFragment) target);
    }

    @Override
    public void accept(Object value) {
        RobotEvalManager.onRobotEvalCheckSuccess((RobotEvalManager) target, (BooleanResponse) value);
    }
}
