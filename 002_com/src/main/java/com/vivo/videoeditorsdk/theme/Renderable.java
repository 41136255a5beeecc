package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.LayerRender;

/** A part of an effect's scene that draws itself for a moment of the effect. */
public abstract class Renderable {
    /** Where this node starts in the effect, as a share (0 to 1) of the effect's duration. */
    protected float nStartTimeRatio = 0f;

    public void setStartTimeRatio(float startTimeRatio) {
        nStartTimeRatio = startTimeRatio;
    }

    /** Draws at time (ms) of an effect that lasts maxTime (ms). */
    public abstract void renderFrame(LayerRender layerRender, int time, int maxTime);

    /** A drawn shape that carries a texture, its animation and a mask. */
    public interface Leaf {
        void setTexture(Texture texture);

        void setTextureAnimation(AnimatedValue animation);

        void setMaskTexture(Texture texture);
    }
}
