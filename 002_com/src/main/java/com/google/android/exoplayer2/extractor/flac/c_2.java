package com.google.android.exoplayer2.extractor.flac;

import lighteffect.animation.AnimationConfig;

// Outlined start callback of the app: the waves scan light's first phase (its waves and HDR gain,
// ended by material.search.d_2).
public final class c_2 implements AnimationConfig.StartListener {
    public final Object target;

    public c_2(Object target) {
        this.target = target;
    }

    @Override
    public void onStart() {
        // placeholder: the effect's start step is not in the tree; the phase's value listener sets
        // the waves and HDR gain from its first frame.
    }
}
