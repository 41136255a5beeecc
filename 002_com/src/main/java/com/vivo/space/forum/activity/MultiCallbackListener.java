/*
 * One object serving three callback interfaces, each casting the single target to its own type. A
 * light-effect value change updates a keyboard surface effect's input box time, a real-name check
 * result submits a video list comment, and an animation update advances an outer grow effect.
 */
package com.vivo.space.forum.activity;

import lighteffect.animation.AnimationConfig;
import app.realname.RealNameVerifier;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowEffect;
import com.vivo.systemlighteffect.panellight.KeyboardSurfaceLightEffect;

public final class MultiCallbackListener implements RealNameVerifier.ResultCallback, AnimationConfig.ValueListener, AnimationConfig.UpdateListener {
    public final Object target;

    public MultiCallbackListener(Object obj) {
        this.target = obj;
    }

    @Override // lighteffect.animation.AnimationConfig.ValueListener
    public final void onValueChanged2(float f) {
        KeyboardSurfaceLightEffect.updateInputBoxTime((KeyboardSurfaceLightEffect) this.target);
    }

    @Override // app.realname.RealNameVerifier.ResultCallback
    public final void onResult(int i) {
        // The result code is not passed on; any result submits the comment.
        ForumVideoListActivity.submitComment((ForumVideoListActivity) this.target);
    }

    @Override // lighteffect.animation.AnimationConfig.UpdateListener
    public final void onUpdate(float f, int i) {
        FullFlowOuterGrowEffect.growProgress((FullFlowOuterGrowEffect) this.target, i);
    }
}
