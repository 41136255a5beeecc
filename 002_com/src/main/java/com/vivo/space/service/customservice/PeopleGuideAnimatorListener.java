/*
 * Cross-fades two layouts of the people guide dialog around an animation. At start both are
 * visible, with the outgoing one opaque and the incoming one transparent. At end the outgoing one
 * is removed and the incoming one is fully shown. Each callback also logs its event under the
 * dialog's tag.
 */
package com.vivo.space.service.customservice;

import android.animation.Animator;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ReboundScrollLayout;

public final class PeopleGuideAnimatorListener implements Animator.AnimatorListener {
    final ReboundScrollLayout shownLayout;
    final ReboundScrollLayout hiddenLayout;

    /**
     * The first argument is the layout that ends hidden, the second the one that ends shown;
     * swapping them reverses the transition.
     */
    PeopleGuideAnimatorListener(ReboundScrollLayout hiddenLayout, ReboundScrollLayout shownLayout) {
        this.hiddenLayout = hiddenLayout;
        this.shownLayout = shownLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        LogUtils.debug("ServicePeopleGuideDialog", "onAnimationCancel");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogUtils.debug("ServicePeopleGuideDialog", "onAnimationEnd");
        View reboundScrollLayout = this.hiddenLayout;
        reboundScrollLayout.setAlpha(0.0f);
        // 8 is GONE, so the finished layout also stops taking space and touches.
        reboundScrollLayout.setVisibility(8);
        View reboundScrollLayout2 = this.shownLayout;
        reboundScrollLayout2.setAlpha(1.0f);
        reboundScrollLayout2.setVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        LogUtils.debug("ServicePeopleGuideDialog", "onAnimationRepeat");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        LogUtils.debug("ServicePeopleGuideDialog", "onAnimationStart");
        View reboundScrollLayout = this.hiddenLayout;
        reboundScrollLayout.setAlpha(1.0f);
        reboundScrollLayout.setVisibility(0);
        View reboundScrollLayout2 = this.shownLayout;
        reboundScrollLayout2.setAlpha(0.0f);
        reboundScrollLayout2.setVisibility(0);
    }
}
