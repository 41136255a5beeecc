/*
 * Counts down 10 seconds in one-second steps, writing the remaining whole seconds into the
 * microphone fragment's content view.
 */
package com.vivo.space.fenlalin.manualcheck;

import com.vivo.space.alsavex.R;
import android.os.CountDownTimer;


final class MicroPhoneRecordCountDownTimer extends CountDownTimer {
    final MicroPhoneFragment fragment;

    MicroPhoneRecordCountDownTimer(MicroPhoneFragment microPhoneFragment) {
        super(10000, 1000);
        this.fragment = microPhoneFragment;
    }

    @Override
    public final void onTick(long j) {
        MicroPhoneFragment microPhoneFragment = this.fragment;
        // Adding 1000 before dividing rounds up. A first tick near 9990 ms shows 10, and a last
        // tick at 950 ms shows 1, so the display runs from 10 to 1, never 0.
        MicroPhoneFragment.getContentView(microPhoneFragment).setText(MicroPhoneFragment.getRes(microPhoneFragment).getString(R.string.space_hardware_speaker_check_microphone_recording_down_time, new Object[]{Long.valueOf((j + 1000) / 1000)}));
    }

    @Override
    public final void onFinish() {
    }
}
