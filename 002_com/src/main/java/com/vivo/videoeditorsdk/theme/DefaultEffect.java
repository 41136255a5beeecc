/*
 * Provides one shared default renderer that serves both as an Effect and as a Transition. As a
 * transition it cross-fades by drawing the outgoing frame and then the incoming one at rising
 * alpha. As an effect it draws the frame unchanged and can stamp a running frame number on top.
 * The frame counter lives in the single instance, so every caller shares it until resetFrameCount.
 */
package com.vivo.videoeditorsdk.theme;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.vivo.videoeditorsdk.layer.Effect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderMatrix;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.utils.StringBitmapMaker;

public class DefaultEffect implements Effect, Transition {

    private static DefaultEffect mSingleInstance;
    private int frameCount = 0;
    private boolean isNeedMarkLabel = false;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static DefaultEffect getInstance() {
        if (mSingleInstance == null) {
            mSingleInstance = new DefaultEffect();
        }
        return mSingleInstance;
    }

    @Override
    public void release() {

    }

    @Override
    public void renderFrame(LayerRender render, RenderData from, RenderData to, int ptsMs, int duration) {
        RenderMatrix renderMatrix = render.getRenderMatrix();
        renderMatrix.pushMatrix();
        render.drawRectangle(from);
        // The alpha goes into a pushed colour effect, so later draws on this render keep theirs.
        render.pushColorEffect();
        // Alpha grows with progress: 250 ms of 1000 gives 0.25 for the incoming frame.
        render.getColorEffect().setAlpha(ptsMs / (float) duration);
        render.drawRectangle(to);
        render.popColorEffect();
        renderMatrix.popMatrix();

    }

    // 每次复位
    public void resetFrameCount() {
        frameCount = 0;
    }

    public void setNeedMarkLabel(boolean isNeedMarkLabel) {
        this.isNeedMarkLabel = isNeedMarkLabel;
    }

    @Override
    public int renderFrame(LayerRender render, RenderData data, int ptsMs, int durationMs) {
        // Colour data goes through drawColor over a full-screen rectangle sized by the surface
        // ratio; every other type is drawn as a textured rectangle.
        if (data.eTextureType == TextureType.Color) {
            RenderParam renderHolder = new RenderParam();
            renderHolder.setFullScreenRectangleVertex(render.getSurfaceRatio(), 1.0f);
            render.drawColor(renderHolder, data);
        } else {
            render.drawRectangle(data);
        }
        // 标记帧号
        if (isNeedMarkLabel) {
            try {
                // The counter advances only while labelling is on. Each frame the text bitmap is
                // made at the texture's size, uploaded as a temporary texture and drawn with
                // BlendRender, and then the texture and bitmap are freed.
                frameCount++;
                StringBitmapMaker bitmapMaker = new StringBitmapMaker(data.mTextureWdith, data.mTextureHeight, 98, 0, 2);
                bitmapMaker.setTextColor(Color.RED);
                Bitmap bitmap = bitmapMaker.createTextBitmap("" + frameCount);

                int textureId = GlUtil.initTexture(bitmap);
                BlendRender blendRender = new BlendRender(false);
                blendRender.drawTexture(textureId, MatrixUtils.MatrixFlipV, 0);
                blendRender.release();
                GlUtil.removeTexutre(textureId);
                bitmap.recycle();
            } catch (Exception ignored) {

            }
        }
        return 0;
    }
}
