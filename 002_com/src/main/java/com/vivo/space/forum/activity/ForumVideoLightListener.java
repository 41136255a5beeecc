/*
 * Serves two listener interfaces with one stored target. A settings value change always goes to
 * the video list activity's orientation handler, whatever the type code. A float animation value
 * is routed by the code: 1 goes to the panel light's arc alpha, and any other code goes to the
 * ambient node's appear animation.
 */
package com.vivo.space.forum.activity;

import com.vivo.systemlighteffect.ambientlight.AmbientEffectNode;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import app.device.SettingsFieldChangeManager;
import lighteffect.animation.AnimationConfig;

public final class ForumVideoLightListener implements SettingsFieldChangeManager.ValueChangedListener, AnimationConfig.ValueListener {
    public final int type;
    public final Object target;

    public ForumVideoLightListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onValueChanged() {
        ForumVideoListActivity.onOrientationSensorChanged((ForumVideoListActivity) this.target);
    }

    @Override
    public void onValueChanged2(float f) {
        switch (this.type) {
            case 1:
                PanelSurfaceLightEffect.updateArcAlpha((PanelSurfaceLightEffect) this.target, f);
                return;
            default:
                AmbientEffectNode.doAppearAnimation((AmbientEffectNode) this.target, f);
                return;
        }
    }
}
