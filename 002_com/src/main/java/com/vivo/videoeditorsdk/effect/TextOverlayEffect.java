package com.vivo.videoeditorsdk.effect;

import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.videoeditor.GLObject;

import java.util.List;

/**
 * The look of a text overlay from a theme package: it draws the overlay's texts, each given as a
 * drawn texture, placed by the overlay's transform.
 */
public interface TextOverlayEffect extends GLObject {
    int getTextCount();

    List<UserTextInfo> getUserTextInfos();

    /** Hands the effect the drawn texture of the text textId. */
    void setUserTextRenderData(String textId, RenderData renderData);

    void setTransformParameters(TransformParameters parameters);

    /** Whether the frame around the texts is drawn (while the user edits them). */
    void setShowTextBorder(boolean show);

    /**
     * Draws the effect at time of duration, scaled by scale / 1000; 0 on success.
     */
    int renderFrame(LayerRender render, int time, int duration, int scale);
}
