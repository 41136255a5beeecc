/*
 * Copies each animation frame's float value onto the target view's alpha; ViewAlphaUtil attaches
 * it to a 0-to-1 or 1-to-0 animator. A null target is skipped.
 */
package video.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View target;

    public AlphaUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        if (target != null) {
            target.setAlpha(value);
        }
    }
}
