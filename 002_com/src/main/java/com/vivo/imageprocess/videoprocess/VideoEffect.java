/*
 * Timeline effect that draws each frame through its own offscreen engine, using one effect chosen
 * by setEffect. renderFrame calls prepareEngine and then renders. prepareEngine creates the engine
 * on the first frame, resizes it when the layer's surface size changes, and binds the frame's
 * texture every time. The stored effect id and parameter reach the engine only when it is created.
 * A later setEffect therefore applies only after release, when the next frame builds a new engine.
 */
package com.vivo.imageprocess.videoprocess;

import android.util.Log;

import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

public class VideoEffect extends TimelineEffect {
    private final static String TAG = "VideoEffect";

    private VideoOffscreen mOffscreenRender = null;
    private int mLastSurfaceWidth = 0;
    private int mLastSurfaceHeight = 0;
    private int mLastTexId = 0;
    /**
     * -1 until setEffect is called. A first frame rendered before that call sends -1 and a null
     * parameter.
     */
    private int mEffectTypeId = -1;
    private Object mEffectParam = null;

    public VideoEffect() {
        Log.d(TAG, "VideoEffect()");
    }

    private void prepareEngine(LayerRender layerRender, RenderData renderData) {
        int takeTexID = renderData.nTextureId;
        int nTexWidth = renderData.mTextureWdith;
        int nTexHeight = renderData.mTextureHeight;
        boolean bExtTex = renderData.eTextureType == TextureType.ExternalImage;
        float[] mtx = renderData.mTextureTransformMatrix;
        int nSurfaceWidth = layerRender.getSurfaceWidth();
        int nSurfaceHeight = layerRender.getSurfaceHeight();
        boolean bFirstInit = false;

        if (mOffscreenRender == null) { // mOffscreenRender == null
            Log.d(TAG, "prepareEngine(), texID:" + takeTexID + ", texSize:" + nTexWidth + "x" + nTexHeight
                    + ", bExtTex:" + bExtTex + ",SurfaceSize:" + nSurfaceWidth + "x" + nSurfaceHeight);

            mOffscreenRender = new VideoOffscreen();
            mOffscreenRender.createEngine();
            bFirstInit = true;
        }

        if (nSurfaceWidth != mLastSurfaceWidth || nSurfaceHeight != mLastSurfaceHeight) {
            mOffscreenRender.onSurfaceChanged(nSurfaceWidth, nSurfaceHeight);
            mOffscreenRender.setImageLocationParams(
                    0, 0, nSurfaceWidth, nSurfaceHeight,
                    (float)nSurfaceWidth / 2.0f, (float)nSurfaceHeight / 2.0f,
                    0, 0, 0, 0,
                    1, 1, 1, 0, 0, 0);
            mLastSurfaceWidth = nSurfaceWidth;
            mLastSurfaceHeight = nSurfaceHeight;
        }

        mOffscreenRender.setRenderSourceByTexture(takeTexID,
                nTexWidth, nTexHeight,
                bExtTex, mtx, 0);

        if (bFirstInit) {
            Log.d(TAG, "prepareEngine(), mEffectTypeId:" + mEffectTypeId);
            // Locks the same monitor as setEffect, so the id and parameter are read as the pair
            // written by a single call.
            synchronized (this) {
                mOffscreenRender.notifySetEffects();
                mOffscreenRender.setEffectProp(mEffectTypeId, mEffectParam);
            }
        }
    }

    @Override
    public void release(){
        Log.d(TAG, "release()");
        if(mOffscreenRender != null) {
            mOffscreenRender.release();
            mOffscreenRender = null;
        }
        // -1 matches no real surface, so the next frame's new engine always goes through the
        // resize step.
        mLastSurfaceWidth = -1;
        mLastSurfaceHeight = -1;
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int frameTime, int layerid) {
        prepareEngine(layerRender, renderData);
        // Returns 0 whatever the render outcome.
        mOffscreenRender.render(frameTime);
        return 0;
    }

    public synchronized void setEffect(int effectId, Object param) {
        Log.d(TAG, "setEffect(), typeId:" + effectId + ", param:" + param);
        mEffectTypeId = effectId;
        mEffectParam = param;
    }

}
