package com.vivo.space.fenlalin.lagcrash;

import com.vivo.space.fenlalin.wlancheck.WlanCheckingActivity;
import com.vivo.space.alsavex.HardwareBaseActivity;

import config.HotQuestionWithTips;

import kotlin.jvm.functions.Function1;

// Forwards to the callback selected by dispatchKind
public final class HardwareActivityFunction implements Function1 {
    /**
     * Kind 0 is the hot-question callback; any other value is the Wi-Fi progress callback.
     */
    public final int dispatchKind;
    /**
     * Held as the common base type and cast down per kind, so kind and concrete activity class
     * must agree or the cast throws.
     */
    public final HardwareBaseActivity activity;

    public HardwareActivityFunction(HardwareBaseActivity activity, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.activity = activity;
    }

    /**
     * Kind 0 feeds a HotQuestionWithTips to LagCrashCheckActivity.onHotQuestionLoaded. Any other
     * kind feeds a Float progress value to WlanCheckingActivity.onProgressChanged, and that
     * handler's return value becomes this call's result.
     */
    @Override
    public Object invoke(Object arg) {
        switch (this.dispatchKind) {
            case 0 -> {
                return LagCrashCheckActivity.onHotQuestionLoaded((LagCrashCheckActivity) this.activity,
                        (HotQuestionWithTips) arg);
            }
            default -> {
                return WlanCheckingActivity.onProgressChanged((WlanCheckingActivity) this.activity,
                        (Float) arg);
            }
        }
    }
}
