/*
 * Consumer that casts its argument to AmbientLightEffect and passes it the intensity fixed at
 * construction through M; AmbientLightDrawable.setIntensity creates one per call.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;

import java.util.function.Consumer;

public final class AmbientIntensityConsumer implements Consumer {
    public final int intensity;

    public AmbientIntensityConsumer(int i) {
        this.intensity = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((AmbientLightEffect) obj).M(this.intensity);
    }
}
