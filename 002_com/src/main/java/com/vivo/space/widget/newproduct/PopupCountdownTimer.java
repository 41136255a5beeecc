/*
 * Countdown for the popup that ticks every 1000 ms. Each tick shows the whole seconds left in the
 * popup's countdown text and adds one to its elapsed time; at the end it calls enterHomePage with
 * -1.
 */
package com.vivo.space.widget.newproduct;

import android.os.CountDownTimer;

import com.vivo.space.lib.utils.LogUtils;

final class PopupCountdownTimer extends CountDownTimer {
    final NewProductPopupView popupView;

    PopupCountdownTimer(NewProductPopupView newProductPopupView, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.popupView = newProductPopupView;
    }

    @Override
    public final void onFinish() {
        this.popupView.enterHomePage(-1 );
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        LogUtils.d("NewProductPopupView", "intCountdownTimer     millisUntilFinished =   " + millisUntilFinished);
        // Integer division truncates the remaining time, so 4999 ms shows as 4.
        NewProductPopupView.getCountdownText(this.popupView).setText(String.valueOf(millisUntilFinished / 1000));
        NewProductPopupView.setElapsedTime(this.popupView, NewProductPopupView.getElapsedTime(this.popupView) + 1);
    }
}
