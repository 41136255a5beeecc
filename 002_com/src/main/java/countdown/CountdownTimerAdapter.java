/*
 * Bridges Android's CountDownTimer to PreciseCountdown: each one-second tick stores the remaining
 * milliseconds and redraws the text, and the finish stores zero, stops the marquee and shows the
 * zero-state text.
 */
package countdown;

import android.os.CountDownTimer;

/**
 * 内部 CountDownTimer 适配（onTick/onFinish）
 */

final class CountdownTimerAdapter extends CountDownTimer {
    final PreciseCountdown owner;

    CountdownTimerAdapter(PreciseCountdown owner, long millseconds) {
        super(millseconds, 1000);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PreciseCountdown.setRemainingFrom(owner, millisUntilFinished);
        PreciseCountdown.refreshText(owner, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        PreciseCountdown.setRemainingFrom(owner, 0L);

        // Stopping first clears the scrolling flag, so the following redraw can post a new scroll
        // run.
        PreciseCountdown.resetMarquee(owner);
        PreciseCountdown.refreshText(owner, 0L);
    }
}
