/*
 * Makes a faded view visible when the fade starts and sets its final visibility when it ends, then
 * relays both events to an optional callback.
 */
package video.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AlphaAnimatorListener extends AnimatorListenerAdapter {

    /**
     * True for a fade-in; decides whether the end leaves the view visible or invisible.
     */
    final boolean visible;
    final View target;
    final AnimationCallback callback;

    AlphaAnimatorListener(View view, AnimationCallback callback, boolean z) {
        super();
        this.visible = z;
        this.target = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (visible) {
            if (target != null) {
                target.setVisibility(View.VISIBLE);
            }
        } else {
            if (target != null) {
                // Alpha is reset to 1 before hiding, so a later plain setVisibility(VISIBLE) shows
                // the view at full opacity instead of the faded-out value.
                target.setAlpha(1.0f);
                target.setVisibility(View.INVISIBLE);
            }
        }
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
        if (callback != null) {
            callback.onStart();
        }
    }
}
