/*
 * When a living item layout's animation ends, posts a type 0 LiveViewPostRunnable to that layout.
 * The hiding and the landscape status update then run in a later message, not inside the end
 * callback.
 */
package com.vivo.space.live.view;

import android.view.animation.Animation;

public final class LivingItemAnimListener implements Animation.AnimationListener {

    final LiveLivingItemLayout layout;

    LivingItemAnimListener(LiveLivingItemLayout liveLivingItemLayout) {
        this.layout = liveLivingItemLayout;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layout.post(new LiveViewPostRunnable(this.layout, 0));
    }
}
