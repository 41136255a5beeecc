/*
 * One object serves three callback interfaces, and target is cast to a different type in each one.
 * An activity result goes to the text fragment's video-delete result handler. A frame update
 * redraws an outer-grow effect when type is 1, and otherwise fades a surface effect by the frame's
 * integer value. A value change updates the scan particles of a panel effect.
 */
package com.vivo.space.forum.share.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowEffect;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import lighteffect.animation.AnimationConfig;

public final class LightEffectDispatcher implements ActivityResultCallback, AnimationConfig.UpdateListener, AnimationConfig.ValueListener {
    public final int type;
    public final Object target;

    public LightEffectDispatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * The cast only succeeds when target is a ShareTextFragment; any other object throws
     * ClassCastException here.
     */
    @Override
    public void onActivityResult(Object obj) {
        ShareTextFragment.onVideoDeleteResult((ShareTextFragment) this.target, (ActivityResult) obj);
    }

    @Override
    public void onUpdate(float fraction, int value) {
        // Any type other than 1, such as 0, takes the fade-out path, so target must then be a
        // BaseSurfaceLightEffect.
        switch (this.type) {
            case 1:
                FullFlowOuterGrowEffect.redrawOnFrame((FullFlowOuterGrowEffect) this.target);
                break;
            default:
                BaseSurfaceLightEffect.fadeOutStep((BaseSurfaceLightEffect) this.target, value);
                break;
        }
    }

    @Override
    public void onValueChanged2(float value) {
        PanelSurfaceLightEffect.updateScanParticles((PanelSurfaceLightEffect) this.target, value);
    }
}
