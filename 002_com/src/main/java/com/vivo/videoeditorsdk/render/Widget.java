/*
 * Holds the public state of one on-screen widget (type, position, scale, bitmap, status and
 * animation values) for a WidgetPainter to read. One VEWidgetPainter is created lazily and shared
 * as the default. changeStatus lets the widget's own painter react when the status changes.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

public class Widget {

    public static final int mDefaultRefreshInterval = 30;
    private static WidgetPainter mDefaultPainter;
    public float mLineWidth = 3.0f;
    public PointF mDisplayPoint;
    public int mAnimationDuration;
    public int mAnimationCount;
    public int mAnimationAction;
    public int mStatus;
    public int mColor;
    public RectF mDisplayRect;
    public Bitmap mDrawData;
    public float mRatio = 1.0f;
    public float mScaleX = 1.0f;
    public float mScaleY = 1.0f;
    public int mType;
    public long mId;
    public long mTimeTag;
    public Object mAssociatedObject;
    public int mNextRefreshDelay;
    protected WidgetPainter mPainter;

    public Widget(int _type, long mId) {
        mType = _type;
        this.mId = mId;
        mNextRefreshDelay = mDefaultRefreshInterval;
    }

    /**
     * Created on the first call and reused by every later caller.
     */
    static public WidgetPainter getDefaultPainter() {
        if (mDefaultPainter == null) {
            mDefaultPainter = new VEWidgetPainter();
        }
        return mDefaultPainter;
    }

    /**
     * The painter is called only when the status actually changes, and before mStatus is updated,
     * so it sees the old status on the widget and the new one as nextStatus.
     */
    public void changeStatus(int status) {
        if (mPainter != null && mStatus != status) {
            mPainter.resetAnimation(this, status);
        }
        mStatus = status;
    }

    public void changeTyp(int type) {
        mType = type;
    }

    /**
     * Stores the given PointF itself, so later changes to that object move the widget.
     */
    public void setDisplayPoint(PointF point) {
        mDisplayPoint = point;
    }

    public void setDisplayRect(RectF rect) {
        mDisplayRect = rect;
    }

    public void setPainter(WidgetPainter painter) {
        mPainter = painter;
    }

    public interface WidgetPainter {
        void setPaintArea(RectF rect, int displayWidth, int displayHeight);

        int paint(WidgetRender render, Canvas canvas, Widget widget);

        int resetAnimation(Widget widget, int nextStatus);
    }
}
