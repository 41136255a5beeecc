/*
 * Draws one leaf of a theme render tree as a textured quad, a solid colour fill or a dashed line,
 * using geometry held in mRenderParam. The bounds setters and setDotLineBound each rewrite that
 * geometry. The bounds setters also clear mLinePoints, which setDotLineBound fills. renderFrame
 * takes the texture path whenever mTexture is set: a plain draw with an optional mask, or a
 * blurred copy for "blurall". Otherwise it fills the shape with mColor, sizing its colour vertices
 * from mLinePoints.
 */
package com.vivo.videoeditorsdk.theme;

import android.graphics.PointF;

import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.render.BlurEffect;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Vector;

public class Rectangle extends Renderable implements Renderable.Leaf {
    String TAG = "Rectangle";
    RenderParam mRenderParam = null;
    RenderData mRenderData = null;
    Vector4f mColor;
    String mRenderItemName = null;
    Texture mTexture;
    /**
     * Holds the two end points of each dash laid out by setDotLineBound. It is empty after
     * setBounds or setParallelogramBounds, and its size picks the colour vertex count in
     * renderFrame.
     */
    Vector<PointF> mLinePoints = new Vector<PointF>();
    Texture mMaskTexture;

    public Rectangle() {
        mRenderParam = new RenderParam();
        // The geometry starts as the full-screen rectangle until a bounds setter replaces it.
        mRenderParam.setFullScreenRectangleVertex(1.0f, 1.0f);
    }

    @Override
    public void renderFrame(LayerRender layerRender, int time, int maxTime) {
        if (mTexture != null) {
            RenderData renderData;
            if (mTexture instanceof SequenceFrameTexture) {
                // Sequence frames are timed from this element's own start, not the effect's. For
                // example, time 3000, nStartTimeRatio 0.25 and maxTime 8000 give 3000 - 2000 =
                // 1000.
                int newTime = (int)(time - (nStartTimeRatio * maxTime));
                LogUtils.logVerbose(newTime, "SequeceFrameTexture time ", TAG);
                renderData = ((SequenceFrameTexture) mTexture).getRenderData(newTime);
            } else {
                renderData = mTexture.getRenderData();
            }

            // A null name draws the texture directly. "blurall" draws a blurred copy and ignores
            // the mask. Any other name draws nothing in the texture path.
            if (mRenderItemName == null) {
                layerRender.drawTexture(mRenderParam, renderData, mMaskTexture == null ? null : mMaskTexture.getRenderData());
            } else if (mRenderItemName.equals("blurall")) {
                // The temporary RenderData copies the source's size, rotation, transform matrix
                // and crop mode, so the blurred texture lands where the source would.
                RenderData tempRenderData = new RenderData();
                tempRenderData.eTextureType = TextureType.Bitmap;
                tempRenderData.setSize(renderData.getOrigianlWidth(), renderData.getOrigianlHeight(), renderData.nRotateDegree);
                tempRenderData.setTextureTransifoMatrix(renderData.getTextureTransformMatrix());
                tempRenderData.setCropMode(renderData.getCropMode());

                // Pushing a null FBO handler before the blur pass and popping it afterwards makes
                // the later drawTexture use the handler that was active before.
                layerRender.pushFBOHandler(null);

                tempRenderData.nTextureId = BlurEffect.createBlurTexture(renderData.getOrigianlWidth(), renderData.getOrigianlHeight(),
                        renderData.nTextureId, renderData.eTextureType == TextureType.ExternalImage);
                tempRenderData.nLUTTextureId = renderData.nLUTTextureId;

                layerRender.popFBOHandler();
                layerRender.drawTexture(mRenderParam, tempRenderData);
                // The blurred texture is created on every frame and deleted right after drawing,
                // so none is kept between frames.
                GlUtil.removeTexutre(tempRenderData.nTextureId);
            }
        } else {
            // The colour RenderData is created once and reused on later frames.
            if (mRenderData == null) {
                mRenderData = new RenderData();
            }
            // Uses one vertex per dash end point when a dotted line is set, otherwise four
            // corners.
            mRenderData.setVertexNumber(mLinePoints.size() > 0 ? mLinePoints.size() : 4);

            for (int i = 0; i < mRenderData.getVertexNumber(); i++) {
                // With no colour set, the vertices keep whatever colours mRenderData already
                // holds.
                if (mColor != null) {
                    mRenderData.setColor(mColor.getFloatValue(0), mColor.getFloatValue(1), mColor.getFloatValue(2), mColor.getFloatValue(3), i);
                }
            }
            layerRender.drawColor(mRenderParam, mRenderData);
        }
    }

    public void setBounds(float left, float top, float right, float bottom) {
        mRenderParam.setDrawLine(false);
        mLinePoints.clear();
        mRenderParam.setRectangleBounds(left, top, right, bottom);
    }

    public void setColor(Vector4f value) {
        mColor = value;
    }

    // left to right, top to bottom
    public void setDotLineBound(float left, float top, float right, float bottom, float segment, float gap) {
        // Lays out a vertical line when left == right and a horizontal one when top == bottom.
        // Each is cut into segment-long dashes separated by gap, and the last dash is clipped to
        // the end. For example, top 0, bottom 10, segment 4, gap 3 give dashes 0-4 and 7-10; the
        // next dash would start at 14, which stops the loop. Any other box becomes one diagonal
        // segment.
        mLinePoints.clear();
        if (left == right) {
            float begin = top;
            float end;
            while (begin < bottom) {
                end = begin + segment;
                float clipped = Math.min(end, bottom);
                mLinePoints.add(new PointF(left, begin));
                mLinePoints.add(new PointF(left, clipped));
                begin = end + gap;
            }
        } else if (top == bottom) {
            float begin = left;
            while (begin < right) {
                float end = begin + segment;
                float clipped = Math.min(end, right);
                mLinePoints.add(new PointF(begin, top));
                mLinePoints.add(new PointF(clipped, top));
                begin = end + gap;
            }
        } else {
            mLinePoints.add(new PointF(left, top));
            mLinePoints.add(new PointF(right, bottom));
        }
        // Every stored point becomes one vertex at z 0, in the same pairwise order as mLinePoints.
        mRenderParam.setVertexNumber(mLinePoints.size());
        for (int i = 0; i < mLinePoints.size(); i++) {
            PointF point = mLinePoints.get(i);
            mRenderParam.setVertexPosition(point.x, point.y, 0, i);
        }
        mRenderParam.setDrawLine(true);
    }

    public void setParallelogramBounds(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Clearing the line points sends renderFrame's colour path back to four vertices.
        mRenderParam.setDrawLine(false);
        mLinePoints.clear();
        mRenderParam.setParallelogramBounds(x1, y1, x2, y2, x3, y3);
    }

    public void setRenderItemName(String name) {
        this.mRenderItemName = name;
    }

    @Override
    public void setTexture(Texture texture) {
        this.mTexture = texture;
    }

    @Override
    public void setTextureAnimation(AnimatedValue animation) {
        // Only an ImageTexture, including SequenceFrameTexture, takes the animation. setTexture
        // must therefore run first, or the call has no effect.
        if (mTexture instanceof ImageTexture) {
            ((ImageTexture) mTexture).setAnimatedValue(animation);
        }
    }

    @Override
    public void setMaskTexture(Texture texture) {
        Logger.v(TAG, "setMaskTexture " + texture);
        this.mMaskTexture = texture;
    }
}
