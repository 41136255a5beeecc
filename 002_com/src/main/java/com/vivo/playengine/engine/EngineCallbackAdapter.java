/*
 * Wraps one target and implements a media-player error listener plus animation update and end
 * listeners. Each forwards to a static method that casts the target to the class that method
 * expects, so only the interface matching the target's class can be used on a given instance.
 */
package com.vivo.playengine.engine;

import lighteffect.animation.AnimationConfig;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import java.util.Map;

public final class EngineCallbackAdapter implements IMediaPlayer.OnErrorListener, AnimationConfig.UpdateListener, AnimationConfig.EndListener {
    public final Object target;

    public EngineCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // lighteffect.animation.AnimationConfig.EndListener
    public void onEnd() {
        PanelSurfaceLightEffect.resetGlow((PanelSurfaceLightEffect) this.target);
    }

    @Override // com.vivo.playersdk.player.base.IMediaPlayer.OnErrorListener
    public boolean onError(IMediaPlayer player, int what, int extra, Map map) {
        // The handler's boolean is passed back to the player unchanged.
        return VivoVideoEngineAsync.handleMediaError((VivoVideoEngineAsync) this.target, player, what, extra, map);
    }

    @Override // lighteffect.animation.AnimationConfig.UpdateListener
    public void onUpdate(float fraction, int value) {
        // The fraction and value parameters are ignored; each update just calls onGradientStart on
        // the target.
        FullFlowOuterGrowGradientEffect.onGradientStart((FullFlowOuterGrowGradientEffect) this.target);
    }
}
