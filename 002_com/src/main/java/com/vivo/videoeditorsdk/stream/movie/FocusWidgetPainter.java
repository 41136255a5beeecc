/*
 * Paints focus widgets on an Android Canvas: paint draws a rounded-corner bracket border for
 * widget type 4100 or a ring with a center dot for type 4099, then steps the widget's frame
 * counter. resetAnimation reacts to a status change by setting mAnimationAction,
 * mAnimationDuration, mAnimationCount and mNextRefreshDelay on the widget, and each later paint
 * call draws one frame from those fields, chaining a scale-up into a scale-down. Widget
 * coordinates become canvas pixels through VE.transPosition, and the border clamp uses the pixel
 * bounds stored by setPaintArea, so that call has to come before border drawing.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;

import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.render.Widget;
import com.vivo.videoeditorsdk.render.WidgetRender;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.NightModeUtil;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

public class FocusWidgetPainter implements Widget.WidgetPainter {
    private static final String TAG = "movie-paint";
    /**
     * Integer division: 1000 / 33 gives 30 ms between animation frames.
     */
    public static final int mRefreshInterval = 1000 / 33;

    private static final int mWhiteRingBorder = 0xFFFFFFFF;
    private static final int mWhiteRectBorder = 0x80FFFFFF;
    private static final int mYellowRectBorder = 0xFFFFD200;
    private static final int mGrayRingBorder = 0x80FFFFFF;

    private static final float mTableDelta = 0.5f;

    /**
     * With a half-degree step the tables hold 360 * 2 + 1 = 721 entries, covering 0 through 360
     * degrees inclusive.
     */
    private final double[] mSinTable = new double[360 * (int)(1.0f / mTableDelta) + 1];
    private final double[] mCosTable = new double[360 * (int)(1.0f / mTableDelta) + 1];

    /**
     * Resolved once when the class loads, so VideoEditorConfig must already have a context by
     * then.
     */
    private static final Resources mResources = VideoEditorConfig.getContext().getResources();
    private static final float mDensity = mResources.getDisplayMetrics().density;
    /**
     * Sizes are in dp and scaled by screen density; at density 3 the ring radius is 75 px and the
     * corner radius 30 px.
     */
    private static final float mRingRadius = 25 * mDensity;
    private static final float mRoundRectRadius = 10 * mDensity;
    private static final float mInnerLineLength = 5 * mDensity;
    private static final float mLineWidth = 1.8f * mDensity;
    private static final float mRingBorderFactor = (float)Math.sqrt(2) * 2;
    private static final float mLineWidthPx = 2 * mDensity + 0.5f;
    private static final float mLineWidthDp = 2;

    /**
     * Scale animations grow a shape by at most 6 percent.
     */
    private static final float mAnimationScaleSize = 0.06f;
    private static final int SCALE_UP_DURATION = 250;
    private static final int SCALE_DONE_DURATION = 250;
    private static final int TRANS_COLOR_DURATION = 250;

    /**
     * These codes go through VE.flagMake and are combined with |, so a widget can carry several at
     * once, such as TRANS_COLOR with SCALE_UP.
     */
    private static final int ANIMATION_ACTION_NONE = 0;
    private static final int ANIMATION_ACTION_SCALE_UP = 1;
    private static final int ANIMATION_ACTION_SCALE_DOWN = 2;
    private static final int ANIMATION_ACTION_TRANS_COLOR = 3;
    private static final int ANIMATION_ACTION_KEEP_STATUS = 4;
    private static final int ANIMATION_ACTION_DRAW_BORDER = 5;

    /**
     * Pixel bounds of the paint area, filled in by setPaintArea and used to clamp borders.
     */
    private RectF mPaintArea;
    private float mAreaLeft;
    private float mAreaTop;
    private float mAreaRight;
    private float mAreaBottom;

    /**
     * Turns on anti-aliasing and bitmap filtering for every draw on the canvas it is set on.
     */
    PaintFlagsDrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FocusWidgetPainter() {
        double radian;
        int i = 0;
        // 0.5 is exact in binary floating point, so the counter reaches exactly 360.0 and i ends
        // at 721, matching the array length.
        for (float degree = 0; degree <= 360.0f; degree += mTableDelta) {
            radian = Math.toRadians(degree);
            mSinTable[i] = Math.sin(radian);
            mCosTable[i] = Math.cos(radian);
            i++;
        }
    }

    int drawCircleToCanvas(WidgetRender render, Canvas canvas, Widget widget) {
        float radius = mRingRadius;
        float lineWidth = mLineWidth;
        float centerX = VE.transPosition(canvas.getWidth(), widget.mDisplayPoint.x, 8);
        float centerY = VE.transPosition(canvas.getHeight(), widget.mDisplayPoint.y, 9);
        canvas.setDrawFilter(mDrawFilter);

        // The radius grows with the frames still left: count 9 with duration 8 gives stage 8,
        // scale 8 * 0.06 / 8 = 0.06, radius 1.06 times base; count 1 gives the base radius.
        if (widget.mAnimationCount != 0) {
            int animationStage = widget.mAnimationCount - 1;
            float mAnimationScale = animationStage * mAnimationScaleSize / widget.mAnimationDuration;
            radius *= mAnimationScale + 1.0f;
        }

        Paint mPaintObjectWhite = new Paint();
        mPaintObjectWhite.setStyle(Paint.Style.STROKE); // 设置空心
        mPaintObjectWhite.setStrokeWidth(mLineWidth);

        // Android arcs start at 3 o'clock and run clockwise, so the 45 and 225 degree arcs (bottom
        // and top quarters) are half-transparent and the 135 and 315 degree arcs (left and right)
        // opaque.
        mPaintObjectWhite.setColor(mWhiteRectBorder);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 45.0f, 90.0f, false, mPaintObjectWhite);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 225.0f, 90.0f, false, mPaintObjectWhite);
        mPaintObjectWhite.setColor(mWhiteRingBorder);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 135.0f, 90.0f, false, mPaintObjectWhite);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 315.0f, 90.0f, false, mPaintObjectWhite);
        // A round-capped point drawn with stroke width 1.5 times the line width gives a filled dot
        // of that diameter at the center.
        mPaintObjectWhite.setStyle(Paint.Style.FILL);
        mPaintObjectWhite.setStrokeCap(Paint.Cap.ROUND);
        mPaintObjectWhite.setStrokeWidth(lineWidth * 1.5f);
        canvas.drawPoint(centerX, centerY, mPaintObjectWhite);
        return 0;
    }

    /**
     * Returns -7 when the clamped border has no area and nothing is drawn, otherwise 0.
     */
    int drawObjectBorderToCanvas(WidgetRender render, Canvas canvas, Widget widget) {
        float progress = 1.0f;
        float dLeft = 0;
        float dRight = 0;
        float dTop = 0;
        float dBottom = 0;
        if (widget.mAnimationCount != 0) {
            // 代表显示了几次，差值为整个显示过程中的归一化值
            progress = 1 - (widget.mAnimationCount - 1) / (float)widget.mAnimationDuration;
            // 以边界宽度的百分比来作为动画的值
            float factor = 0;
            // During scale-up the outward growth rises from 0 to 6 percent of the width; during
            // scale-down it falls from 6 percent back to 0.
            if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_SCALE_UP)) {
                factor = mAnimationScaleSize * progress;
            } else if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_SCALE_DOWN)) {
                factor = mAnimationScaleSize * (1 - progress);
            }

            dLeft = factor * (widget.mDisplayRect.right - widget.mDisplayRect.left);
            dRight = factor * (widget.mDisplayRect.right - widget.mDisplayRect.left);
            // Vertical deltas come from top minus bottom and are applied as top + dTop and bottom
            // - dBottom, so they push outward when top is numerically greater than bottom.
            dTop = factor * (widget.mDisplayRect.top - widget.mDisplayRect.bottom);
            dBottom = factor * (widget.mDisplayRect.top - widget.mDisplayRect.bottom);
        }

        float left = widget.mDisplayRect.left - dLeft;
        float right = widget.mDisplayRect.right + dRight;
        float top = widget.mDisplayRect.top + dTop;
        float bottom = widget.mDisplayRect.bottom - dBottom;

        float xLeft = VE.transPosition(canvas.getWidth(), left, 8);
        float xRight = VE.transPosition(canvas.getWidth(), right, 8);
        float yTop = VE.transPosition(canvas.getHeight(), top, 9);
        float yBottom = VE.transPosition(canvas.getHeight(), bottom, 9);

        // 限制边框在绘制区域内
        float lineOutSide = mLineWidth / 2.0f;
        // Each edge first moves outward by half the stroke width, then is clamped so the whole
        // stroke stays inside the paint area.
        xLeft = VE.clamp(xLeft - lineOutSide, mAreaLeft + lineOutSide, mAreaRight - lineOutSide);
        xRight = VE.clamp(xRight + lineOutSide, mAreaLeft + lineOutSide, mAreaRight - lineOutSide);
        yTop = VE.clamp(yTop - lineOutSide, mAreaTop + lineOutSide, mAreaBottom - lineOutSide);
        yBottom = VE.clamp(yBottom + lineOutSide, mAreaTop + lineOutSide, mAreaBottom - lineOutSide);
        // For example, an object lying fully outside the paint area clamps to a line or an
        // inverted box and is skipped.
        if (xRight <= xLeft || yTop >= yBottom) {
            return -7;
        }
        float width = xRight - xLeft;
        float height = yBottom - yTop;
        float xCenter = (xLeft + xRight) / 2.0f;
        float yCenter = (yTop + yBottom) / 2.0f;

        int rectColor;
        // When status flag 3 is set, alpha climbs from 0x80 to 0xFF with progress; without
        // TRANS_COLOR the border is plain yellow, and without flag 3 it is translucent white.
        if (VE.flagIsOn(widget.mStatus, 3)) {
            int mask = 0xFF;
            int alpha = (int)((mask - 0x80) * progress) + 0x80;
            if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_TRANS_COLOR)) {
                // 从半透明白色渐变到黄色
                int red = (int)((mask - mask) * progress) + mask;
                int green = (int)((0xD2 - mask) * progress) + mask;
                int blue = (int)((0 - mask) * progress) + mask;
                alpha = (alpha << 24) & 0xFF000000;
                red = (red << 16) & 0x00FF0000;
                green = (green << 8) & 0x0000FF00;
                blue &= 0x000000FF;
                rectColor = alpha | red | green | blue;
            } else {
                rectColor = mYellowRectBorder;
            }
        } else {
            rectColor =  mWhiteRectBorder;
        }
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "mId " + widget.mId + " mStatus " + widget.mStatus + " mAnimationAction " + widget.mAnimationAction
                    + " color " + Integer.toHexString(rectColor));
        }
        // The cross waits until the scale-up phase is over, appearing during scale-down or at
        // rest.
        boolean drawCross = VE.flagIsOn(widget.mStatus, 4) && VE.flagIsOff(widget.mAnimationAction, ANIMATION_ACTION_SCALE_UP);

        // Corner radius is capped at a quarter of the shorter side and at mRoundRectRadius; on a
        // 30 px tall box it is 7.5 px and the stub radiusMin is 3.75 px.
        float radiusMax = Math.min(width, height) * 0.25f;
        radiusMax = Math.min(radiusMax, mRoundRectRadius);
        float radiusMin = radiusMax * 0.5f;
        float lineWidth = mLineWidth;
        float crossHalfLen = mInnerLineLength;
        float factor = 0.0f;
        // Factor sets how far each side reaches toward its midpoint: 1 joins the sides, 0 leaves
        // only corner brackets with short stubs. It grows during scale-up when flag 4 is set,
        // shrinks during a border scale-up when flag 4 is clear, and otherwise stays 0.
        if (VE.flagIsOn(widget.mStatus, 4)) {
            if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_SCALE_UP)) {
                factor = progress;
            } else {
                factor = 1;
            }
        } else {
            if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_SCALE_UP)
                    && VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_DRAW_BORDER)) {
                factor = 1 - progress;
            }
        }

        // 每条边从圆角处延伸的长度，factor为1时连成完整的边
        float xAdjust = radiusMin + (width / 2.0f - (radiusMin + radiusMax)) * factor;
        // Example: width 200, radiusMax 10, radiusMin 5, factor 1 gives xAdjust = 5 + (100 - 15) =
        // 90, so each top segment ends at the midpoint and meets its neighbour; factor 0 leaves a
        // 5 px stub.
        float yAdjust = radiusMin + (height / 2.0f - (radiusMin + radiusMax)) * factor;

        Paint mPaintObjectColor = new Paint();
        mPaintObjectColor.setColor(rectColor);
        mPaintObjectColor.setStyle(Paint.Style.STROKE); // 设置空心
        mPaintObjectColor.setStrokeWidth(lineWidth);
        mPaintObjectColor.setStrokeCap(Paint.Cap.ROUND);

        // Four separate subpaths, each a corner arc with a stub on both sides; moveTo between them
        // leaves gaps along the sides until factor reaches 1.
        Path path = new Path();
        // top---->right------>bottom------>left---->top
        path.moveTo(xRight - radiusMax - xAdjust, yTop);
        path.lineTo(xRight - radiusMax, yTop);
        path.arcTo(xRight - radiusMax * 2, yTop, xRight, yTop + radiusMax * 2, 270, 90, false);
        path.lineTo(xRight, yTop + radiusMax + yAdjust);

        path.moveTo(xRight, yBottom - radiusMax - yAdjust);
        path.lineTo(xRight, yBottom - radiusMax);
        path.arcTo(xRight - radiusMax * 2, yBottom - radiusMax * 2, xRight, yBottom, 0, 90, false);
        path.lineTo(xRight - radiusMax - xAdjust, yBottom);

        path.moveTo(xLeft + radiusMax + xAdjust, yBottom);
        path.lineTo(xLeft + radiusMax, yBottom);
        path.arcTo(xLeft, yBottom - radiusMax * 2, xLeft + radiusMax * 2, yBottom, 90, 90, false);
        path.lineTo(xLeft, yBottom - radiusMax - yAdjust);

        path.moveTo(xLeft, yTop + radiusMax + yAdjust);
        path.lineTo(xLeft, yTop + radiusMax);
        path.arcTo(xLeft, yTop, xLeft + radiusMax * 2, yTop + radiusMax * 2, 180, 90, false);
        path.lineTo(xLeft + radiusMax + xAdjust, yTop);
        canvas.drawPath(path, mPaintObjectColor);

        if (drawCross) {
            // Tick length is the smaller of mInnerLineLength and 0.6 times the corner radius,
            // scaled down by progress while animating, so the ticks grow inward from the edge
            // midpoints.
            float lineLenth = Math.min(crossHalfLen, radiusMax * 0.6f);
            mPaintObjectColor.setColor(mYellowRectBorder);
            mPaintObjectColor.setStrokeCap(Paint.Cap.ROUND);
            if (progress != 1.0f) {
                lineLenth *= progress;
            }

            canvas.drawLine(xLeft, yCenter, xLeft + lineLenth, yCenter, mPaintObjectColor);
            canvas.drawLine(xRight - lineLenth, yCenter, xRight, yCenter, mPaintObjectColor);

            canvas.drawLine(xCenter, yTop, xCenter, yTop + lineLenth, mPaintObjectColor);
            canvas.drawLine(xCenter, yBottom - lineLenth, xCenter, yBottom, mPaintObjectColor);
        }

        return 0;
    }

    @Override
    public int paint(WidgetRender render, Canvas canvas, Widget widget) {
        // Night mode is turned off on the canvas first so the widget colors are drawn as given.
        NightModeUtil.disableNightMode(canvas);

        // KEEP_STATUS lasts until the wall clock passes mTimeTag; after that the action drops to
        // NONE and normal counting resumes.
        if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_KEEP_STATUS)
                && System.currentTimeMillis() >= widget.mTimeTag) {
            widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_NONE);
            widget.mNextRefreshDelay = mRefreshInterval;
        }

        // Other widget types draw nothing, but their animation counter still advances below.
        if (widget.mType == 4100) {
            drawObjectBorderToCanvas(render, canvas, widget);
        } else if (widget.mType == 4099) {
            drawCircleToCanvas(render, canvas, widget);
        }
        if (widget.mAnimationCount > 0) {
            // The counter is frozen while KEEP_STATUS holds, so the frame being shown stays the
            // same.
            if (VE.flagIsOff(widget.mAnimationAction, ANIMATION_ACTION_KEEP_STATUS)) {
                widget.mAnimationCount--;
            }
            if (widget.mAnimationCount == 0) {
                // 播放完SCALE_UP，动画到SCALE_DOWN阶段
                if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_SCALE_UP)) {
                    widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_SCALE_DOWN);
                    widget.mAnimationDuration = 9;
                    widget.mAnimationCount = widget.mAnimationDuration + 1;
                    widget.mNextRefreshDelay = mRefreshInterval;
                } else if (VE.flagIsOn(widget.mAnimationAction, ANIMATION_ACTION_SCALE_DOWN)) {
                    widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_NONE);
                    widget.mNextRefreshDelay = mRefreshInterval;
                }
            }
        }
        // Returns 0 whatever the draw methods returned.
        return 0;
    }

    @Override
    public int resetAnimation(Widget widget, int newStatus) {
        int oldStatus = widget.mStatus;
        final int animationInterval = mRefreshInterval;
        // 重制动画
        if (widget.mId >= 0) {
            if (VE.flagIsOff(oldStatus, 3)
                    && VE.flagIsOn(newStatus, 3)) {
                // A rising flag 3 runs 9 scale-up frames with a color fade, then paint chains 10
                // scale-down frames, 19 paint calls in total.
                widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_TRANS_COLOR)
                        | VE.flagMake(ANIMATION_ACTION_SCALE_UP);
                widget.mAnimationDuration = 8;
                // 多画一次
                widget.mAnimationCount = widget.mAnimationDuration + 1;
                widget.mNextRefreshDelay = animationInterval;
            } else if (VE.flagIsOn(oldStatus, 3)
                    && VE.flagIsOff(newStatus, 3)) {
                // A falling flag 3 gets one static frame; mNextRefreshDelay is left unchanged in
                // this case.
                widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_NONE);
                // 画一次
                widget.mAnimationCount = 1;
            } else if ((VE.flagIsOff(oldStatus, 4)
                    && VE.flagIsOn(newStatus, 4))
                    || (VE.flagIsOn(oldStatus, 4)
                    && VE.flagIsOff(newStatus, 4))) {
                // Toggling flag 4 either way replays the scale-up with the border sides extending
                // or retracting.
                widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_DRAW_BORDER)
                        | VE.flagMake(ANIMATION_ACTION_SCALE_UP);
                widget.mAnimationDuration = 8;
                // 多画一次
                widget.mAnimationCount = widget.mAnimationDuration + 1;
                widget.mNextRefreshDelay = animationInterval;
            }
        } else {
            // Widgets with a negative id skip the comparison and look only at the new status: flag
            // 3 gives a 17-frame scale-down, anything else a single static frame.
            if (VE.flagIsOn(newStatus, 3)) {
                widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_SCALE_DOWN);
                widget.mAnimationDuration = 16;
                // 多画一次
                widget.mAnimationCount = widget.mAnimationDuration + 1;
            } else {
                widget.mAnimationAction = VE.flagMake(ANIMATION_ACTION_NONE);
                widget.mAnimationCount = 1;
            }
            widget.mNextRefreshDelay = animationInterval;
        }
        Logger.d(TAG, "object:" + MovieMeta.getObjectName(widget.mId)
                + " from:" + Integer.toHexString(oldStatus)
                + " to:" + Integer.toHexString(newStatus)
                + " stage:" + widget.mAnimationAction);
        return 0;
    }

    @Override
    public void setPaintArea(RectF paintArea, int width, int height) {
        mPaintArea = paintArea;
        mAreaLeft = VE.transPosition(width, mPaintArea.left, 8);
        mAreaRight = VE.transPosition(width, mPaintArea.right, 8);
        mAreaTop = VE.transPosition(height, mPaintArea.top, 9);
        mAreaBottom = VE.transPosition(height, mPaintArea.bottom, 9);
    }
}
