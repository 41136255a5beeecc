/*
 * Animator listener that puts the parent's translation view back at Y translation 0 when an
 * animation ends; the other callbacks do nothing. Android also calls onAnimationEnd after a
 * cancel, so cancelled animations reset too.
 */
package app.forum.widget2;

import android.animation.Animator;

import com.vivo.space.forum.layout.VideoListParentView;

public final class ResetTranslationListener implements Animator.AnimatorListener {
    final VideoListParentView parent;

    ResetTranslationListener(VideoListParentView parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.parent.getTranslationView().setTranslationY(0);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
