/*
 * Callback handed to an AmbientLightEffect's L; when the animation ends it checks the effect's y
 * and, only if that is true, runs a ViewUpdateConsumer on the drawable's view through withView,
 * which still applies the switch and weak-reference checks.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;

final class AnimationEndCallback implements com.vivo.systemlighteffect.ambientlight.a_2.a_3 {
    final AmbientLightDrawable drawable;
    final AmbientLightEffect effect;

    AnimationEndCallback(AmbientLightDrawable ambientLightDrawable, AmbientLightEffect ambientLightEffect) {
        this.drawable = ambientLightDrawable;
        this.effect = ambientLightEffect;
    }

    @Override
    public final void onAnimationEnd() {
        if (this.effect.y()) {
            ViewUpdateConsumer viewUpdateConsumer = new ViewUpdateConsumer();
            this.drawable.withView(viewUpdateConsumer);
        }
    }
}
