/*
 * When the prize animation ends, marks the lottery prize layout as not shown, sets it to GONE and
 * then runs the callback if one was given. Start, repeat and cancel do nothing.
 */
package com.vivo.space.live.view;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class PrizeAnimEndListener implements Animator.AnimatorListener {

    final LiveLotteryPrizeAnimViewLayout layout;
    final Function0 callback;

    public PrizeAnimEndListener(LiveLotteryPrizeAnimViewLayout liveLotteryPrizeAnimViewLayout, Function0 function0) {
        this.layout = liveLotteryPrizeAnimViewLayout;
        this.callback = function0;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The shown flag is cleared and the view hidden before the callback runs, so the callback
        // sees the layout already hidden.
        LiveLotteryPrizeAnimViewLayout.setShown(this.layout, false);
        this.layout.setVisibility(8);
        Function0 function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
