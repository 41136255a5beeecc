package androidx.activity.result;

import com.vivo.systemlighteffect.ambientlight.AmbientEffectNode;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import lighteffect.animation.AnimationConfig;

// Outlined callback of the app: s is the object the callback reports to (for a nested feed list,
// the VPickRecViewHolder that shows it). As an animation's end listener, type says whose end it is:
// 4 the panel light's bloom (its arc alpha goes to zero), any other an ambient node's appearing.
public final class a_2 implements AnimationConfig.EndListener {
    public final Object s;
    public final int type;

    public a_2(Object s) {
        this(s, 0);
    }

    public a_2(Object s, int type) {
        this.s = s;
        this.type = type;
    }

    @Override
    public void onEnd() {
        switch (type) {
            case 4:
                PanelSurfaceLightEffect.onAlphaAnimationEnd((PanelSurfaceLightEffect) s);
                return;
            default:
                AmbientEffectNode.notifyAppearAnimationEnd((AmbientEffectNode) s);
                return;
        }
    }
}
