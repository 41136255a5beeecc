package com.vivo.videoeditorsdk.effect;

import android.content.Context;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * A text overlay drawn by a Lottie animation: its user texts are those the package's user field
 * file lists, each drawn text is handed to the animation's text layer of the same id, and the
 * whole is drawn with the overlay's transform, scaled by scale / 1000.
 */
public class LottieTextOverlayEffect extends LottieEffect implements TextOverlayEffect {
    private final List<UserTextInfo> mUserTextInfos = new ArrayList<>();

    public LottieTextOverlayEffect(Context context, String jsonPath, String[] effectImagePaths, List<UserTextInfo> userTextInfos) {
        super(context, jsonPath, effectImagePaths);
        this.TAG = "LottieTextOverlayEffect";
        if (userTextInfos != null) {
            mUserTextInfos.addAll(userTextInfos);
        }
    }

    @Override
    public int getTextCount() {
        return mUserTextInfos.size();
    }

    @Override
    public List<UserTextInfo> getUserTextInfos() {
        return mUserTextInfos;
    }

    /** Sets the text of the index-th user text; false for an index out of range. */
    @Override
    public boolean setUserText(int index, String text) {
        if (index < 0 || index >= mUserTextInfos.size()) {
            return false;
        }
        mUserTextInfos.get(index).setUserText(text);
        return true;
    }

    @Override
    public int renderFrame(LayerRender render, int time, int duration, int scale) {
        RenderMatrix matrix = render.getRenderMatrix();
        matrix.pushMatrix();
        float factor = scale / 1000f;
        matrix.scale(factor, factor, 1f);
        int ret = renderFrame(render, time, duration);
        matrix.popMatrix();
        return ret;
    }
}
