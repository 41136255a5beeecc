/*
 * Maps each animation frame's float value v to the view's alpha as 0.4 × (1 − v), so with the
 * 0-to-1 animator from PersonalEditActivity.onDismiss the alpha goes 0.4 → 0.2 at v = 0.5 → 0;
 * frames with a null value, or a null view, change nothing.
 */
package com.vivo.space.forum.personal;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View alphaView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedValue() == null) {
            return;
        }

        Float value = (Float) animation.getAnimatedValue();
        if (alphaView != null) {
            alphaView.setAlpha(0.4F * (1 - value));
        }
    }

    AlphaUpdateListener(final View alphaView) {
        this.alphaView = alphaView;
    }

}
