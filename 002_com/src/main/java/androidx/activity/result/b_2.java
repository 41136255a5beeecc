package androidx.activity.result;

import com.vivo.systemlighteffect.ambientlight.AmbientEffectNode;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import lighteffect.animation.AnimationConfig;

// Outlined animation value listener of the app; type says whose value it is: 5 the panel light's
// light-off (its glow widens), any other an ambient node's hiding.
public final class b_2 implements AnimationConfig.ValueListener {
    public final Object target;
    public final int type;

    public b_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onValueChanged2(float value) {
        switch (type) {
            case 5:
                PanelSurfaceLightEffect.updateGlow((PanelSurfaceLightEffect) target, value);
                return;
            default:
                AmbientEffectNode.doHideAnimation((AmbientEffectNode) target, value);
                return;
        }
    }
}
