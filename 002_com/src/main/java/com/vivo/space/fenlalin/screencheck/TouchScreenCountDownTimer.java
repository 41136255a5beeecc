/*
 * Countdown for the touch screen check that ticks once per second, stores each remaining time on
 * the fragment, updates its countdown label, and on expiry asks the fragment to show result -1.
 */
package com.vivo.space.fenlalin.screencheck;

import android.os.CountDownTimer;

import com.vivo.space.lib.utils.LogUtils;

final class TouchScreenCountDownTimer extends CountDownTimer {
    final TouchScreenFragment fragment;

    TouchScreenCountDownTimer(TouchScreenFragment touchScreenFragment, long millisInFuture) {
        // Tick interval is fixed at 1000 ms; the total length comes from the caller.
        super(millisInFuture, 1000L);
        this.fragment = touchScreenFragment;
    }

    @Override
    public final void onFinish() {
        LogUtils.debug("TouchScreenFragment", "mCountDownTimer onFinish()");
        TouchScreenFragment.showResult(this.fragment, -1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TouchScreenFragment touchScreenFragment = this.fragment;
        // For example, 4300 ms left gives (4300 + 1000) / 1000 = 5, shown as "5s".
        TouchScreenFragment.setMillisUntilFinished(touchScreenFragment, millisUntilFinished);
        // remaining whole seconds, rounded up
        TouchScreenFragment.getCountDownView(touchScreenFragment).setText((((millisUntilFinished + 1000) / 1000) + "s"));
    }
}
