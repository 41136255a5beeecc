package trail;

import com.vivo.systemlighteffect.sydavan.v2.TrailInnerStrokeEffect;

/**
 * Holds a reference to a {@link TrailInnerStrokeEffect}, providing access to it.
 */
public final class TrailEffectHolder {
    /**
     * Final, so the holder always refers to the effect it was built with.
     */
    public final TrailInnerStrokeEffect effect;

    /**
     * Initializes with a {@link TrailInnerStrokeEffect}.
     *
     * @param effect The trail effect to be managed.
     */
    public TrailEffectHolder(TrailInnerStrokeEffect effect) {
        this.effect = effect;
    }
}
