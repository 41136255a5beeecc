/*
 * A two-object adapter serving two callbacks. As a value listener, it passes each float to
 * ImageLoadingEffect2.updateStroke together with owner and a round-rect node. As a verification
 * result callback, it runs a like click on a video detail fragment using the stored like event.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.systemlighteffect.image.ImageLoadingEffect2;

import lighteffect.animation.AnimationConfig;
import app.realname.RealNameVerifier;
import app.render2.RenderTree;

public final class EffectUpdateListener implements RealNameVerifier.ResultCallback, AnimationConfig.ValueListener {
    public final Object owner;
    public final Object value;

    public EffectUpdateListener(Object obj, Object obj2) {
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public void onValueChanged2(float v) {
        RenderTree.RoundRectNode node = (RenderTree.RoundRectNode) this.value;
        ImageLoadingEffect2.updateStroke((ImageLoadingEffect2) owner, node, v);
    }

    @Override
    public void onResult(int i) {
        VideoDetailFragment videoDetailFragment = (VideoDetailFragment) owner;
        VideoDetailFragment.ClickLikeEvent clickLikeEvent = (VideoDetailFragment.ClickLikeEvent) value;
        VideoDetailFragment.onLikeClick(videoDetailFragment, clickLikeEvent);
    }
}
