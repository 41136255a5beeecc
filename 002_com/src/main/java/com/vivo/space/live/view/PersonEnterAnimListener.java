/*
 * Ties a person enter layout's visibility to its animator. At start it posts a task that makes the
 * layout visible, and at end a task that sets it to GONE. Both go through the layout's message
 * queue.
 */
package com.vivo.space.live.view;

import android.animation.Animator;

public final class PersonEnterAnimListener implements Animator.AnimatorListener {

    final LivePersonEnterLayout layout;

    PersonEnterAnimListener(LivePersonEnterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.layout.post(new LiveViewPostRunnable(this.layout, 1));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.layout.post(new ViewPostRunnable(this.layout, 0));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
