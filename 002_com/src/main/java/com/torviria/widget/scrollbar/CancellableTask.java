package com.torviria.widget.scrollbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the long press's thumb widening: when the thumb has grown, a haptic tick tells the user
 * that dragging has begun. A cancelled widening gives none.
 */
final class CancellableTask extends AnimatorListenerAdapter {
    final FastScroller fastScroller;
    private boolean cancelled;

    CancellableTask(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled && fastScroller.lraSupported) {
            FastScroller.vibrateHaptic(fastScroller);
        }
    }
}
