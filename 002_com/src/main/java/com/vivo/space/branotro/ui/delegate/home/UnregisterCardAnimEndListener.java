/*
 * Chains a second animation onto a first: when the listened animation ends, it starts the animator
 * set held by the given unregister-card delegate, so the two play one after the other.
 */
package com.vivo.space.branotro.ui.delegate.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class UnregisterCardAnimEndListener extends AnimatorListenerAdapter {
    final BranotroHomeUnregisterCardDelegate delegate;

    UnregisterCardAnimEndListener(BranotroHomeUnregisterCardDelegate branotroHomeUnregisterCardDelegate) {
        this.delegate = branotroHomeUnregisterCardDelegate;
    }

    @Override
    // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The set is looked up when the animation ends, not at construction, so whatever set the
        // delegate holds at that moment is the one started.
        BranotroHomeUnregisterCardDelegate.getAnimatorSetOf(this.delegate).start();
    }
}
