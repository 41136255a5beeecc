/*
 * Moves the pull layout's content on each animation frame to a top position derived from the
 * animated percentage, then syncs the hidden layout.
 */
package com.vivo.space.topactivity;

import android.animation.ValueAnimator;

final class PullUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PullLayout layout;
    final int startTop;
    final int distance;

    PullUpdateListener(PullLayout layout, int startTop, int distance) {
        this.layout = layout;
        this.startTop = startTop;
        this.distance = distance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // Only Float values are handled, so the updates of an integer animator leave the content
        // still.
        if (value != null && value instanceof Float) {
            // For example, a value of 50 with a distance of 200 gives 100, so with a startTop of
            // 300 the target top is 200. If the content is at 250, it is moved by -50.
            float fraction = (Float) value / 100.0F;
            int offset = (int) (distance * fraction);
            int top = startTop - offset;
            int dy = top - PullLayout.getContentView(layout).getTop();
            PullLayout.offsetContentBy(layout, dy);
            PullLayout.syncHideLayout(layout);
        }
    }
}
