/*
 * Effect that draws by giving the shared VideoCustomEffect instance its own filter type, ID and
 * aspect mode and then delegating the frame, for both single-clip and two-clip renders. Timing
 * fields and the supported-ID check come from the base class.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;

public class CustomEffect extends AbsEffect {
    private final static String TAG = "CustomEffect_";


    public CustomEffect(String effectPath, int start, int end, int filterType, int aspectMode) {
        super(effectPath, start, end, filterType, aspectMode);
    }

    /**
     * Only the filter type, ID and aspect mode are set, with no fragment list or transition
     * duration as the AE effect passes; it always returns 0.
     */
    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int index, int idxExt) {
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        videoCustomEffect.setEffect(mFilterType, mEffectPath);
        videoCustomEffect.setAspectMode(mAspectMode);
        videoCustomEffect.renderFrame(layerRender, renderData,  index, idxExt);
        return 0;
    }

    @Override
    public String toString() {
        return "AeEffect{" +
                "mEffectPath='" + mEffectPath + '\'' +
                ", mFilterType=" + mFilterType +
                ", mAspectMode=" + mAspectMode +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                '}';
    }


    /**
     * Passes both the current and the next clip's render data through, with the same three
     * settings.
     */
    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderData, RenderData nextVideoRenderData, int index, int idxExt) {
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        videoCustomEffect.setEffect(mFilterType, mEffectPath);
        videoCustomEffect.setAspectMode(mAspectMode);
        videoCustomEffect.renderFrame(layerRender, renderData, nextVideoRenderData, index, idxExt);
    }

}
