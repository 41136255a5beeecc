package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;

import java.util.List;

/**
 * An effect of a theme package that can draw over a clip, between two clips, or on its own,
 * with texts the user may fill in.
 */
public abstract class MixEffect implements Effect, Transition {
    /**
     * Draws the effect alone at frame time of duration; 0 on success.
     */
    public abstract int renderFrame(LayerRender render, int time, int duration);

    /** Width over height of the effect's design. */
    public abstract float getEffectAspect();

    /** How many user texts the effect shows. */
    public abstract int getTextCount();

    public abstract List<UserTextInfo> getUserTextInfos();

    /** Sets the index-th user text; false when there is no such text. */
    public abstract boolean setUserText(int index, String content);

    /** Hands the effect the drawn texture of a user text. */
    public abstract void setUserTextRenderData(String textId, RenderData renderData);
}
