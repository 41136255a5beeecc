/*
 * Keeps the question list item's page-changing flag raised while an animator runs: it is set on
 * start and cleared on end. Cancel and repeat do nothing, so only onAnimationEnd clears the flag.
 */
package com.vivo.space.service.widget.customservice;

import android.animation.Animator;

import androidx.annotation.NonNull;

final class ServiceQuestionAnimatorListener implements Animator.AnimatorListener {

    final ServiceQuestionListItemView view;

    ServiceQuestionAnimatorListener(ServiceQuestionListItemView serviceQuestionListItemView) {
        this.view = serviceQuestionListItemView;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        // Clearing the flag lets the pager scroll callback resume its height adjustments.
        ServiceQuestionListItemView.setPageChanging(this.view, false);
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animator) {
        ServiceQuestionListItemView.setPageChanging(this.view, true);
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NonNull Animator animator) {
    }
}
