/*
 * Base for timeline effects whose subclasses only see plain 2D textures. renderFrame converts any
 * input that is an external image or carries a non-identity transform into a 2D texture this class
 * owns, then hands it to onRenderFrame. The conversion render and its target texture are kept
 * between frames and reused while the input kind and size stay the same. release frees both and
 * then calls onRelease so the subclass can clean up its own objects.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.util.Arrays;

//timeline effect,input, output are all 2d bitmap texture
public abstract class ExtendTimelineEffect extends TimelineEffect {
    /**
     * Rebuilt when the input switches between external-image and bitmap sampling, because one
     * render only samples one kind.
     */
    private BlendRender mConvertRender = null;
    /**
     * Owned conversion texture, 0 when absent; mTextureWidth and mTextureHeight record the size it
     * was created at.
     */
    private int mConvertTexture;
    private int mTextureWidth;
    private int mTextureHeight;

    @Override
    public int renderFrame(LayerRender render, RenderData inputRenderData,
            int targetTextureWidth, int targetTextureHeight) {
        // Example: a Bitmap input with the identity matrix passes through untouched, while an
        // external image, or a bitmap with any other matrix, is converted first.
        return onRenderFrame(render,
                inputRenderData.eTextureType != TextureType.Bitmap || !Arrays.equals(inputRenderData.mTextureTransformMatrix,
                        MatrixUtils.MatrixIdentify) ?
                        convertOESTextureTo2D(inputRenderData) : inputRenderData, targetTextureWidth, targetTextureHeight);
    }

    public abstract int onRenderFrame(LayerRender render, RenderData renderData, int targetTextureWidth, int targetTextureHeight);

    public abstract void onRelease();

    /**
     * Rewrites the given RenderData in place instead of copying it, so the caller's object ends up
     * pointing at this effect's texture, which release deletes. Null input returns null.
     */
    protected RenderData convertOESTextureTo2D(RenderData inputRenderData) {
        RenderData renderData = inputRenderData;
        if (renderData == null) {
            return renderData;
        }

        if (mConvertRender != null && mConvertRender.isExtImageChange(renderData.eTextureType == TextureType.ExternalImage)) {
            mConvertRender.release();
            mConvertRender = null;
        }
        if (mConvertRender == null) {
            mConvertRender = new BlendRender(renderData.eTextureType == TextureType.ExternalImage ? true : false);
        }
        // A size change recreates the texture: a 1280 x 720 frame after 1920 x 1080 ones frees the
        // old texture and allocates a new one, while equal sizes reuse it.
        if (mConvertTexture > 0 && (renderData.getTextureWidth() != mTextureWidth || renderData.getTextureHeight() != mTextureHeight)) {
            GlUtil.removeTexutre(mConvertTexture);
            mConvertTexture = 0;
        }

        if (mConvertTexture <= 0) {
            mConvertTexture = GlUtil.createTexture2D(renderData.getTextureWidth(), renderData.getTextureHeight());
            mTextureWidth = renderData.getTextureWidth();
            mTextureHeight = renderData.getTextureHeight();
        }

        mConvertRender.drawTexture(renderData.nTextureId, renderData.mTextureTransformMatrix, 0, mConvertTexture, renderData.getTextureWidth(),
                renderData.getTextureHeight());

        renderData.nTextureId = mConvertTexture;
        renderData.setTextureTransifoMatrix(MatrixUtils.MatrixIdentify);
        renderData.eTextureType = TextureType.Bitmap;

        return renderData;

    }

    @Override
    public void release() {
        if (mConvertTexture > 0) {
            GlUtil.removeTexutre(mConvertTexture);
            mConvertTexture = 0;
        }
        if (mConvertRender != null) {
            mConvertRender.release();
            mConvertRender = null;
        }
        {
            mTextureWidth = 0;
            mTextureHeight = 0;
        }
        // Subclass cleanup runs last, after the base GL objects are already gone.
        onRelease();
    }
}
