/*
 * Keeps the lottery prize layout's shown flag in step with its animator. The flag is set at start,
 * before the optional start callback runs, and cleared on cancel. The end is left to the adapter's
 * empty default.
 */
package com.vivo.space.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrizeAnimListenerAdapter extends AnimatorListenerAdapter {

    final LiveLotteryPrizeAnimViewLayout layout;
    final Function0<Unit> onStartCallback;

    PrizeAnimListenerAdapter(LiveLotteryPrizeAnimViewLayout liveLotteryPrizeAnimViewLayout, Function0<Unit> function0) {
        this.layout = liveLotteryPrizeAnimViewLayout;
        this.onStartCallback = function0;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        LiveLotteryPrizeAnimViewLayout.setShown(this.layout, true);
        Function0<Unit> onStartCallback = this.onStartCallback;
        if (onStartCallback != null) {
            onStartCallback.invoke();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel only resets the flag. It neither hides the view nor runs any callback.
        LiveLotteryPrizeAnimViewLayout.setShown(this.layout, false);
    }
}
