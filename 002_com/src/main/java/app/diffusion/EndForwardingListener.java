/*
 * Wraps an end listener and calls it directly from onEnd, so the wrapped listener must be non-null
 * by then.
 */
package app.diffusion;

import lighteffect.animation.AnimationConfig;

final class EndForwardingListener implements AnimationConfig.EndListener {
    final AnimationConfig.EndListener mEndListener;

    EndForwardingListener(AnimationConfig.EndListener endListener) {
        this.mEndListener = endListener;
    }

    @Override
    public final void onEnd() {
        this.mEndListener.onEnd();
    }
}
