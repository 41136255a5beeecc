/*
 * Window is a Widget that holds other widgets and an ARGB_8888 bitmap with a Canvas drawing into
 * it. setPosition allocates or rebuilds that bitmap whenever the size changes, and it also
 * recomputes mDisplayRect. WidgetRender.onRender clears the canvas, lets each child's painter draw
 * onto it, and uploads the bitmap as a texture. After a frame, refreshDone folds the children's
 * animation state into mRefreshCount and mRefreshDelay, and needRefresh reads those values.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.util.ArrayList;

/**
 * Widget的渲染窗口类。
 * Widget的渲染窗口类作为视频图像与贴纸Widget的渲染窗口，使用Android的Canvas来负责Widget的渲染。
 */
public class Window extends Widget {

    private static final String TAG = "window";

    int mX, mY; // 窗口的位置
    int mFlags;
    ArrayList<Widget> mWidgetList = new ArrayList<Widget>(8);
    Bitmap mRenderBitmap; // 渲染缓存，以bitmap的形式保存
    Canvas mCanvas; // 窗口的Canvas

    float mRatio = 1.0f;
    int mRefreshCount = 0; // 动画播放的次数，如果为0则表示动画结束
    int mRefreshDelay = 0x00; // 动画帧数的时间间隔，如果为Integer.MAX，表示所有Widget都没有动画
    int mWidth;
    int mHeight;
    /**
     * Per-window texture transform handed to the blender. The initializer clones
     * MatrixUtils.MatrixFlipV, so changes to one window's matrix never reach the shared constant.
     */
    float[] mMatrix;
    {
        mMatrix = MatrixUtils.MatrixFlipV.clone();
    }

    public Window(int flag, long id) {
        super(flag, id);
    }

    /**
     * 在窗口中增加新的Widget。
     *
     * @param widget 待增加的Widget。
     */
    public void addWidget(Widget widget) {
        mWidgetList.add(widget);
    }

    /**
     * 从Window中删除所有Widget。
     */
    public void clear() {
        mWidgetList.clear();
    }

    /**
     * 获取窗口渲染后的生成的Bitmap。
     *
     * @return 窗口渲染后的生成的Bitmap。
     */
    public Bitmap getBitmap() {
        return mRenderBitmap;
    }

    /**
     * 获取Window的Canvas。
     *
     * @return Window的Canvas
     */
    public Canvas getCanvas() {
        return mCanvas;
    }

    public float[] getMatrix() {
        return mMatrix;
    }

    /**
     * 获取贴纸渲染计算时使用的分辨率放大的倍率。
     *
     * @return 贴纸渲染计算时使用的分辨率放大的倍率。
     */
    public float getRatio() {
        return mRatio;
    }

    /**
     * 获取贴纸渲染的刷新时间间隔，以帧为单位。
     *
     * @return 贴纸渲染的刷新时间间隔，以帧为单位。
     */
    public int getRefreshDelay() {
        return mRefreshDelay;
    }

    /**
     * 贴纸的渲染用时间间隔来驱动，需要每一帧都刷新场景。<br>
     * 该接口是为了效率的考虑，如果场景没有变化，则不需要刷新。
     *
     * @return 是否需要刷新
     */
    public boolean needRefresh() {
        return mRefreshCount > 0;
    }

    /**
     * 当窗口中的所有Widget都已经被渲染完毕后，调用该函数，根据各Widget的动画状态重新计算刷新次数和刷新间隔。
     */
    public void refreshDone() {
        // Starting at 0 and Integer.MAX_VALUE lets the loop take the largest animation count and
        // the smallest delay. Example: counts 2 and 5 with delays 3 and 1 give count 5 and delay
        // 1. An empty list keeps 0, so needRefresh returns false.
        mRefreshCount = 0;
        mRefreshDelay = Integer.MAX_VALUE;

        for (int i = 0; i < mWidgetList.size(); ++i) {
            Widget widget = mWidgetList.get(i);
            if (mRefreshCount < widget.mAnimationCount) {
                mRefreshCount = widget.mAnimationCount;
            }
            if (mRefreshDelay > widget.mNextRefreshDelay) {
                mRefreshDelay = widget.mNextRefreshDelay;
            }
        }
    }

    /**
     * 释放Window的资源。
     */
    public void release() {
        // After release, the null bitmap makes the next setPosition allocate a new one, even when
        // the size is the same.
        if (mRenderBitmap != null) {
            mRenderBitmap.recycle();
            mRenderBitmap = null;
        }
    }

    /**
     * 设置窗口的位置和大小，其中x，y为左上角的位置。
     *
     * @param x       x坐标
     * @param y       y坐标
     * @param width   窗口的宽度，单位为像素。
     * @param height  窗口的高度，单位为像素。
     * @param uWidth  用于换算显示区域横坐标的宽度。
     * @param uHeight 用于换算显示区域纵坐标的高度。
     */
    public void setPosition(int x, int y, int width, int height, int uWidth, int uHeight) {
        mX = x;
        mY = y;

        // The bitmap is rebuilt only when the size changes or a previous release or failed
        // allocation left it or the canvas null. A call that only moves the window keeps the
        // current bitmap.
        if (mWidth != width || mHeight != height || mRenderBitmap == null || mCanvas == null) {
            mWidth = width;
            mHeight = height;
            if (mRenderBitmap != null) {
                mRenderBitmap.recycle();
                mRenderBitmap = null;
                // Detaches the recycled bitmap from the old canvas.
                if (mCanvas != null) {
                    mCanvas.setBitmap(null);
                }
            }

            // A zero or negative size leaves mRenderBitmap null, and onRender then skips the
            // window.
            if (mWidth > 0 && mHeight > 0) {
                mRenderBitmap = Bitmap.createBitmap(mWidth, mHeight,
                        Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mRenderBitmap);
                Logger.i(TAG, "create widget window");
            }
        }

        // The rectangle is reused when it already exists. Its corners (x, y) and (x + width, y +
        // height) are converted against uWidth and uHeight.
        if (mDisplayRect == null) {
            mDisplayRect = new RectF(VE.transCoordinate(uWidth, x, 0x08),
                    VE.transCoordinate(uHeight, y, 0x09),
                    VE.transCoordinate(uWidth, x + width, 0x08),
                    VE.transCoordinate(uHeight, y + height, 0x09));
        } else {
            mDisplayRect.set(VE.transCoordinate(uWidth, x, 0x08),
                    VE.transCoordinate(uHeight, y, 0x09),
                    VE.transCoordinate(uWidth, x + width, 0x08),
                    VE.transCoordinate(uHeight, y + height, 0x09));
        }
    }

    /**
     * 设置贴纸渲染时的分辨率放大的倍率，从而可以提高绘制的贴纸清晰度。
     *
     * @param ratio 贴纸渲染时的分辨率放大的倍率，从而可以提高绘制的贴纸清晰度。
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    /**
     * 获取当前窗口内贴纸的数量。
     *
     * @return 当前窗口内贴纸的数量。
     */
    public int widgetCount() {
        return mWidgetList.size();
    }
}
