/*
 * Applies each frame's animated float to the target view's alpha, the same as AlphaUpdateListener.
 * A null target is skipped.
 */
package video.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.vivo.space.forum.layout.video.ForumVideoProgressView;

public final class ForumAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View target;

    public ForumAlphaUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 该值未被使用
        boolean debugMode = ForumVideoProgressView.debugMode;
        // The cast assumes the animator produces Float values, such as one built with
        // ValueAnimator.ofFloat.
        float value = (Float) valueAnimator.getAnimatedValue();
        if (target != null) {
            target.setAlpha(value);
        }
    }

}
