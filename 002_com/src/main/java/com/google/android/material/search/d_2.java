package com.google.android.material.search;

import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;

import lighteffect.animation.AnimationConfig;

// Outlined end callback of the app; kind 5: the waves scan light's first phase (its waves and HDR
// gain) has ended, so the waves go back to progress 0 with HDR off.
public final class d_2 implements AnimationConfig.EndListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onEnd() {
        WavesNoBoundScanLightEffect.resetScan((WavesNoBoundScanLightEffect) target);
    }
}
