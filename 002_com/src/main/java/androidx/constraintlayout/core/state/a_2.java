package androidx.constraintlayout.core.state;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

import lighteffect.animation.AnimationConfig;

// Outlined end callback of the app; kind 7: the vibrancy outer glow's spreading glow has ended,
// one last frame is drawn.
public final class a_2 implements AnimationConfig.EndListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onEnd() {
        // the kind the app creates (7) ends the vibrancy glow
        ((FullFlowOuterGrowVibrancyEffect) target).onAnimationEnd();
    }
}
