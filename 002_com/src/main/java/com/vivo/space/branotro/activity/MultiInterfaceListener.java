/*
 * One object implements five listener interfaces, so a single instance can be passed to several
 * APIs. Each implemented callback casts the stored target to its own expected type. Only the
 * callbacks that match the target's actual type can run; the others would throw
 * ClassCastException.
 */
package com.vivo.space.branotro.activity;

import app.dialog.DismissListener;
import app.branotro.ConfirmDialog;
import app.realname.RealNameVerifier;
import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.shop.experiencestore.ExperienceStoreHeader;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowPathEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;
import lighteffect.animation.AnimationConfig;

public final class MultiInterfaceListener implements DismissListener, RealNameVerifier.ResultCallback, AnimationConfig.UpdateListener, AnimationConfig.ValueListener, ExperienceStoreHeader.ExperienceHeaderHost {
    public final Object implTarget;

    public MultiInterfaceListener(Object implTarget) {
        this.implTarget = implTarget;
    }

    @Override
    public void onValueChanged2(float f) {
        WavesNoBoundScanLightEffect.updateScanAlpha((WavesNoBoundScanLightEffect) implTarget, f);
    }

    @Override
    public void onResult(int i) {
        // The result code does not affect the call: every onResult follows the video's author.
        VideoDetailFragment.followAuthor((VideoDetailFragment) implTarget);
    }

    @Override
    public void onDismiss() {
        int i = BranotroHomeActivity.INITIAL_PAG_INDEX;
        ConfirmDialog confirmDialog = (ConfirmDialog) implTarget;
        // The dialog is dismissed only while it is still showing, so a repeated dismiss callback
        // does nothing.
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onUpdate(float f, int i) {
        // Only the int argument is passed to shrinkProgress, and the float value does not affect
        // the result.
        FullFlowOuterGrowPathEffect.shrinkProgress((FullFlowOuterGrowPathEffect) implTarget, i);
    }
}
