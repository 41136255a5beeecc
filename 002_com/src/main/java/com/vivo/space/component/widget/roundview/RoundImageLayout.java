/*
 * Clips an AppCompatImageView to a rounded rectangle inset by its padding, and draws an optional
 * stroke over the image along that edge. XML attributes give the radius, the stroke, the G2 switch
 * and the follow-system flag. onSizeChanged caches the size and padding that dispatchDraw uses for
 * the border and the outline. Because View.draw runs onDraw (the image) before dispatchDraw, the
 * border sits above the picture. onDraw logs any exception from drawing the image instead of
 * propagating it. When following the system, configuration and visibility changes re-scale the
 * radius.
 */
package com.vivo.space.component.widget.roundview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.TorviRiaUtils;

@Deprecated
public class RoundImageLayout extends AppCompatImageView {
    private int strokeColor;
    private int strokeWidth;
    /**
     * Inset for the stroke rect: half the stroke width minus one pixel (see the constructor).
     */
    private float halfStrokeWidth;
    /**
     * Raw XML radius in pixels; dispatchDraw gates the border on it, while cornerRadius sets the
     * drawn curve.
     */
    private int radiusDimen;
    private RectF clipRect;
    private Paint strokePaint;
    /**
     * Radius actually drawn: radiusDimen itself, or radiusDimen scaled by the system corner level
     * when following the system.
     */
    private float cornerRadius;
    /**
     * Size and padding from the last onSizeChanged; they are 0 before the first size change.
     */
    private int measuredHeight;
    private int measuredWidth;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int systemCornerLevel = 1;
    private boolean followSystemCorner = false;//跟随系统圆角
    private boolean g2Enable = true;//g2圆角开关

    public RoundImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,  defStyleAttr);
        systemCornerLevel = TorviRiaUtils.getSystemCornerLevel();
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundImageLayout);
            radiusDimen = attributes.getDimensionPixelSize(
                    R.styleable.RoundImageLayout_roundImageLayoutRadiusDimen, 0);
            strokeColor = attributes.getColor(R.styleable.RoundImageLayout_roundLayoutStrokeColor, 0x00000000);
            // Defaults to 0 here, unlike the other round layouts, so a border width exists only if
            // XML gives one.
            strokeWidth = attributes.getDimensionPixelSize(R.styleable.RoundImageLayout_roundLayoutStrokeWidth, 0);
            // Example: strokeWidth 4 gives 1, so the 4px stroke is centred 1px inside the padded
            // edge and the clip cuts its outer 1px, leaving 3px visible. With strokeWidth 0 the
            // value is -1, which moves the rect 1px outward.
            halfStrokeWidth = ((float) strokeWidth / 2) - 1;
            attributes.recycle();
            TypedArray attributeSpace = context.obtainStyledAttributes(attrs,
                    com.vivo.space.lib.R.styleable.SpaceViewStyle);
            if (attributeSpace != null) {
                g2Enable = attributeSpace.getBoolean(com.vivo.space.lib.R.styleable.SpaceViewStyle_round_g2_enable, true);
                followSystemCorner = attributeSpace.getBoolean(com.vivo.space.lib.R.styleable.SpaceViewStyle_round_is_follow_system, false);
                if (followSystemCorner) {
                    cornerRadius = TorviRiaUtils.scaleCornerRadius(radiusDimen, systemCornerLevel);
                } else {
                    cornerRadius = radiusDimen;
                }
                attributeSpace.recycle();
            }
        }
        // Allocated even when attrs is null, so dispatchDraw always has a rect and a paint.
        clipRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * The level is queried on every call but is stored and applied only when following the system;
     * otherwise systemCornerLevel keeps its constructor value. Redraws only when the level
     * changed, and logs any exception instead of throwing.
     */
    private void updateCornerRadius() {
        try {
            int level = TorviRiaUtils.getSystemCornerLevel();
            if (systemCornerLevel != level && followSystemCorner) {
                systemCornerLevel = level;
                cornerRadius = TorviRiaUtils.scaleCornerRadius(radiusDimen, systemCornerLevel);
                invalidate();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RoundImageLayout", "handleSystemCornerChange", e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Must precede super.dispatchDraw so that content is clipped to the outline set below.
        setClipToOutline(true);
        super.dispatchDraw(canvas);
        // Gated on the XML radius: a radius of 0 skips the border, though the outline is still
        // installed.
        if (radiusDimen > 0) {
            canvas.save();
            clipRect.set(paddingLeft, paddingTop, measuredWidth - paddingRight,
                    measuredHeight - paddingBottom);
            // Keeps the stroke inside the padded box; any part past the box edge is cut off.
            canvas.clipRect(clipRect);
            strokePaint.setColor(strokeColor);
            clipRect.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth,
                    measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            if (TorviRiaUtils.isCardStyleEnabled(g2Enable)) {
                boolean result = G2CornerUtil.canvasDrawG2RoundRectF(canvas, clipRect, cornerRadius,
                        cornerRadius, strokePaint);
                // Falls back to a plain round rect when the G2 drawing reports false.
                if (!result) {
                    canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
                }
            } else {
                canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
            }
            // Undoes the clip so it does not affect later drawing.
            canvas.restore();
        }
        // Recreated on every draw; getOutline reads the current fields, so it sees the radius as
        // rescaled by updateCornerRadius.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (TorviRiaUtils.isCardStyleEnabled(g2Enable)) {
                    boolean result = G2CornerUtil.setOutLineG2RoundRect(outline,
                            paddingLeft, paddingTop, measuredWidth - paddingRight,
                            measuredHeight - paddingBottom, cornerRadius, RoundImageLayout.this);
                    if (!result) {
                        outline.setRoundRect(paddingLeft, paddingTop, measuredWidth - paddingRight,
                                measuredHeight - paddingBottom, cornerRadius);
                    }
                } else {
                    outline.setRoundRect(paddingLeft, paddingTop, measuredWidth - paddingRight,
                            measuredHeight - paddingBottom, cornerRadius);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The image is drawn here; an exception is logged rather than thrown, and View.draw
            // then still reaches dispatchDraw, so the border is drawn anyway.
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RoundImageLayout", "onDraw", e);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCornerRadius();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateCornerRadius();
    }

}
