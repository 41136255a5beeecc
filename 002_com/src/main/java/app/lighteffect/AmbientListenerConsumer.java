/*
 * Consumer that registers an animation-end callback on an AmbientLightEffect: it calls the
 * effect's L with the stored type and an AnimationEndCallback that links the effect back to the
 * owning drawable, so that drawable's view can be updated once the animation finishes.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;

import java.util.function.Consumer;

public final class AmbientListenerConsumer implements Consumer {
    public final AmbientLightDrawable drawable;
    public final int type;

    public AmbientListenerConsumer(AmbientLightDrawable ambientLightDrawable, int i) {
        this.drawable = ambientLightDrawable;
        this.type = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        AmbientLightEffect ambientLightEffect = (AmbientLightEffect) obj;
        AmbientLightDrawable ambientLightDrawable = this.drawable;
        ambientLightDrawable.getClass();
        ambientLightEffect.L(this.type, new AnimationEndCallback(ambientLightDrawable, ambientLightEffect));
    }
}
