/*
 * When the like animation ends, refreshes the like text colour, then the count, then the icon for
 * the stored like DTO, through static helpers of VPickStaggerViewBaseDelegate. Start, repeat and
 * cancel callbacks do nothing.
 */
package com.vivo.space.ui.vpick.rec;

import android.animation.Animator;

public final class VPickRecAnimatorListener implements Animator.AnimatorListener {
    final VPickStaggerViewBaseDelegate delegate;
    final VPickLikeDto action;

    VPickRecAnimatorListener(VPickStaggerViewBaseDelegate delegate, VPickLikeDto likeDto) {
        this.delegate = delegate;
        this.action = likeDto;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VPickLikeDto likeDto = this.action;
        VPickStaggerViewBaseDelegate delegate = this.delegate;
        VPickStaggerViewBaseDelegate.updateLikeTextColor(likeDto);
        VPickStaggerViewBaseDelegate.updateLikeCount(likeDto);
        VPickStaggerViewBaseDelegate.updateLikeIcon(likeDto);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
