/*
 * Keeps a flipping text container cycling. When an animation ends and the container holds more
 * than one item, it advances the container to its next item and posts message 1 on the container's
 * flip handler 3367 ms later; the start callback only logs.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.os.Message;
import android.view.animation.Animation;

import com.vivo.space.lib.utils.LogUtils;

final class AutoFlipAnimationListener implements Animation.AnimationListener {
    final AutoFlipTextViewContainer container;

    AutoFlipAnimationListener(AutoFlipTextViewContainer container) {
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With zero or one item, nothing is advanced or posted, so the cycle stops after this
        // animation.
        if (AutoFlipTextViewContainer.getItemList(this.container).size() > 1) {
            LogUtils.info("AutoFlipTextViewContainer", "onAnimationEnd");
            AutoFlipTextViewContainer.updateNextItem(this.container);
            Message msg1 = AutoFlipTextViewContainer.getFlipHandler(this.container).obtainMessage(1);
            AutoFlipTextViewContainer.getFlipHandler(this.container).sendMessageDelayed(msg1, 3367L);

        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        LogUtils.info("AutoFlipTextViewContainer", "onAnimationStart");
    }
}
