/*
 * Forwards each animation frame according to a type code. Type 0 goes to the lottery prize
 * layout's size update, and any other type to a temperature progress bar's animated width update.
 * The view must be of the class its type expects, or the cast throws.
 */
package com.vivo.space.live.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.vivo.space.component.widget.TemperatureProgressBar;

public final class PrizeAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final int type;

    public PrizeAnimUpdateListener(int n, View view) {
        this.type = n;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                LiveLotteryPrizeAnimViewLayout.onSizeAnimationUpdate((LiveLotteryPrizeAnimViewLayout) this.view, valueAnimator);
                break;
            default:
                ((TemperatureProgressBar) this.view).updateAnimatedWidth(valueAnimator);
        }
    }
}
