/*
 * Animation-update listener that forwards each frame to one of two static handlers, chosen by
 * kind. The target passed to the constructor must be the type that kind expects, because it is
 * cast on every update.
 */
package com.vivo.space.forum.activity;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.vivo.space.widget.newproduct.immersive.TopNewProductBeforeCoverLayout;

public final class DispatchingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    /**
     * Held as the common KeyEvent.Callback supertype so one field can carry either receiver. The
     * cast happens per frame, so a mismatched kind and target fails with a ClassCastException on
     * the first update, not at construction.
     */
    public final KeyEvent.Callback target;

    public DispatchingAnimatorUpdateListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            // Kind 0 expects a PersonalPageWithTabActivity. Every other kind value, including
            // negatives, falls to the TopNewProductBeforeCoverLayout handler.
            case 0:
                PersonalPageWithTabActivity.onCollapseAnimUpdate((PersonalPageWithTabActivity) target,
                        animation);
                break;
            default:
                TopNewProductBeforeCoverLayout.onButtonAlphaUpdate((TopNewProductBeforeCoverLayout) target,
                        animation);
                break;
        }
    }
}
