/*
 * Adapts one target to three callback interfaces. A verifier result publishes the current share
 * post, an animation value moves smear particles, and a network event goes to the video engine.
 * Each method casts the target to the type it needs, so a target of the wrong type fails only when
 * that callback fires.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.forum.share.activity.AbsSharePostActivity;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.systemlighteffect.smear.SmearView;

import app.realname.RealNameVerifier;
import lighteffect.animation.AnimationConfig;

import java.util.Map;

public final class ShareNetworkEventAdapter implements IMediaPlayer.OnNetworkEventListener,
        RealNameVerifier.VerifyResultCallback, AnimationConfig.ValueListener {
    public final Object target;

    public ShareNetworkEventAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * The result code is ignored. The post is published whenever a current fragment exists; when
     * getCurFragment returns null, nothing happens.
     */
    @Override
    public void onVerifyResult(int i) {
        AbsSharePostActivity absSharePostActivity = (AbsSharePostActivity) target;
        int i2 = AbsSharePostActivity.INITIAL_STATE;
        AbsShareFragment curFragment2BySlideState =
                absSharePostActivity.getCurFragment();
        if (curFragment2BySlideState != null) {
            curFragment2BySlideState.publishPost(true);
        }
    }

    @Override
    public void onValueChanged2(float f) {
        // The animated float goes straight to the particle update without scaling.
        SmearView.updateParticles((SmearView) target, f);
    }

    @Override
    public boolean onNetworkEvent(int i, Map map) {
        // Returns whatever the engine's handler returns for this event code and map.
        return VivoVideoEngineAsync.handleNetworkEvent((VivoVideoEngineAsync) target, i, map);
    }
}
