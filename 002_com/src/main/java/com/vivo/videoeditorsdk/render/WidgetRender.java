package com.vivo.videoeditorsdk.render;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Widget渲染器，负责每一帧的Widget渲染。用户不需要直接使用该类。
 */
public class WidgetRender {
    FloatBuffer mVertexBuffer;

    int mViewWidth;
    int mViewHeight;
    float mViewRatio;
    BlendRender mWidgetBlender;
    protected float[] mColor = {1.0f, 1.0f, 1.0f, 1f};
    private final String TAG = "WidgetRender";
    int mBufferSize = 0;

    WidgetRender() {
        mWidgetBlender = new BlendRender(false);
    }

    /**
     * 获取WidgetRender的高度，单位为像素。
     *
     * @return WidgetRender的高度，单位为像素。
     */
    public int getViewHeight() {
        return mViewHeight;
    }

    /**
     * 获取WidgetRender的宽高比。
     *
     * @return 返回view的宽高比
     */
    public float getViewRatio() {
        return mViewRatio;
    }

    /**
     * 获取WidgetRender的宽度，单位为像素。
     *
     * @return WidgetRender的宽度，单位为像素。
     */
    public int getViewWidth() {
        return mViewWidth;
    }

    void onRender(RenderData renderData, Window win) {
        // A window of zero width or height has no bitmap, so there is nothing to paint or upload.
        if (win.getBitmap() == null) {
            return;
        }
        Canvas mCanvas = win.getCanvas();
        // Clears the whole bitmap to transparent each frame, so drawings from the previous frame
        // do not remain under the widgets painted next.
        mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        for (Widget widget : win.mWidgetList) {
            if (widget.mPainter != null) {
                widget.mPainter.paint(this, mCanvas, widget);
            }
        }

        // The bitmap is uploaded as a new texture every frame and deleted right after the draw, so
        // no texture is kept between frames.
        int mTextureId = GlUtil.initTexture(win.getBitmap());
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source colour is not multiplied by alpha again, which matches the premultiplied
        // pixels of Android bitmaps.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        mWidgetBlender.drawTexture(mTextureId, win.getMatrix(), 0, renderData.nTextureId,
                win.mX, win.mY, win.mWidth, win.mHeight);
        // Blending is switched off again so later GL passes do not inherit it.
        GLES20.glDisable(GLES20.GL_BLEND);
        GlUtil.removeTexutre(mTextureId);
    }

    void release() {
        if (mWidgetBlender != null) {
            mWidgetBlender.release();
        }
    }

    /**
     * 设置画笔颜色。
     *
     * @param color 颜色值 格式为0xAARRGGBB
     */
    public void setColor(int color) {
        // Stored as R, G, B, A in 0..1; e.g. 0x80FF0000 gives {1, 0, 0, 0.502}. The mask after
        // each shift drops the sign bits of a negative int.
        mColor[2] = (color & 0xFF) / 255.0f;
        mColor[1] = ((color >> 8) & 0xFF) / 255.0f;
        mColor[0] = ((color >> 16) & 0xFF) / 255.0f;
        mColor[3] = ((color >> 24) & 0xFF) / 255.0f;
    }

    /**
     * 设置WidgetRender的宽,高以及宽高比
     *
     * @param width  渲染窗口宽度
     * @param height 渲染窗口高度
     * @param ratio  渲染窗口宽高比
     */
    public void setViewSize(int width, int height, float ratio) {
        mViewWidth = width;
        mViewHeight = height;
        mViewRatio = ratio;
    }

    /**
     * 设置画笔颜色。
     *
     * @param a 透明度
     * @param r 红色值
     * @param g 绿色值
     * @param b 蓝色值
     */
    public void setColor(int a, int r, int g, int b) {
        mColor[2] = (b & 0xFF) / 255.0f;
        mColor[1] = (g & 0xFF) / 255.0f;
        mColor[0] = (r & 0xFF) / 255.0f;
        mColor[3] = (a & 0xFF) / 255.0f;
    }

}
