/*
 * Hides the given view with GONE when its animation ends. StartPageAdv attaches it to the root's
 * fade-out, so a faded-out root no longer takes space or touches; a cancelled animation leaves the
 * view visible.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

final class HideOnEndListener implements Animator.AnimatorListener {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
