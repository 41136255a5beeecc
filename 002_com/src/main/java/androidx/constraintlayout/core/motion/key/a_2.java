package androidx.constraintlayout.core.motion.key;

import lighteffect.animation.AnimationConfig;

// Outlined arithmetic of the app. An instance is the end listener of the music rhythm card's
// endless warp loop, which has nothing to do when it ends.
public final class a_2 implements AnimationConfig.EndListener {
    public a_2() {
    }

    @Override
    public void onEnd() {
    }

    /** (c - a * b) / d: what is left of c after a items of size b, in parts of d. */
    public static float a(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }
}
