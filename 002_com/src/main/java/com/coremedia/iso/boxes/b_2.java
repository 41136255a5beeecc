package com.coremedia.iso.boxes;

import lighteffect.animation.AnimationConfig;

// Outlined end listener of the app. Kind 4 ends the outline glow's gradient loop, which repeats
// Integer.MAX_VALUE times until the glow is stopped; there is nothing left to do at its end.
public final class b_2 implements AnimationConfig.EndListener {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEnd() {
    }
}
