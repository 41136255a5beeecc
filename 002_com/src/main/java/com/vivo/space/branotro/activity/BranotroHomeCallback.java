package com.vivo.space.branotro.activity;

import lighteffect.animation.AnimationConfig;
import callbacks.ErrorListener;
import com.vivo.space.ewarranty.utils.UiUtil;
import com.vivo.systemlighteffect.edgelight.outergrow.FullRandomFlowOuterGrowEffect;

/**
 * One object serves two callbacks. For errors the target must be an BranotroHomeActivity, and for
 * animation updates it must be a FullRandomFlowOuterGrowEffect.
 */
public final class BranotroHomeCallback implements ErrorListener, AnimationConfig.UpdateListener {
    public final Object target;

    public BranotroHomeCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onError(int errorCode, String message) {
        int initialPageIndex = BranotroHomeActivity.INITIAL_PAG_INDEX;
        UiUtil.showToast((BranotroHomeActivity)this.target, message);
    }

    @Override
    public void onUpdate(float progress, int value) {
        FullRandomFlowOuterGrowEffect.increaseProgress((FullRandomFlowOuterGrowEffect) this.target, value);
    }
}
