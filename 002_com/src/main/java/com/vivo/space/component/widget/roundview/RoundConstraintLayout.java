/*
 * Clips a ConstraintLayout's content to a rounded rectangle inset by its padding, and traces an
 * optional stroke along that edge. The constructor reads from XML the radius, the stroke color and
 * width, the G2 switch and the follow-system flag. onSizeChanged caches the size and padding.
 * dispatchDraw uses those cached values to stroke the border over the children and to install the
 * outline the view clips to. When the flag is set, configuration and visibility changes re-scale
 * the radius from the current system corner level and redraw.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.TorviRiaUtils;

@Deprecated
public class RoundConstraintLayout extends ConstraintLayout {
    /**
     * Stroke color in ARGB; it is 0 (transparent) when XML gives none, so the border is invisible
     * unless a color is set.
     */
    private int strokeColor;
    private int strokeWidth;
    /**
     * Half of strokeWidth; the stroke rect is inset by it so that a stroke centred on its path
     * lands just inside the clip rect.
     */
    private float halfStrokeWidth;
    /**
     * Radius in pixels exactly as read from XML, kept unscaled so it can be scaled again whenever
     * the system corner level changes.
     */
    private int radiusDimen;
    /**
     * Radius actually used for the stroke and the outline. It stays 0 when attrs is null, which
     * skips the stroke block in dispatchDraw.
     */
    private float cornerRadius;
    /**
     * Reused for both the clip bounds and the stroke bounds in dispatchDraw, so drawing allocates
     * no rect per frame.
     */
    private RectF clipRect;
    private Paint strokePaint;
    /**
     * Size and padding as of the last onSizeChanged; they are 0 until the first size change.
     */
    private int measuredHeight;
    private int measuredWidth;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Level the radius was last scaled with; updateCornerRadius compares against it so it can skip
     * redraws when nothing changed.
     */
    private int systemCornerLevel = 1;
    private boolean followSystemCorner = false;//跟随系统圆角
    private boolean g2Enable = true;//g2圆角开关

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        systemCornerLevel = TorviRiaUtils.getSystemCornerLevel();
        // Stroke width used when XML gives none, taken from the dimension resource dp1.
        int defaultStrokeWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundConstraintLayout);
            radiusDimen = attributes.getDimensionPixelSize(
                    R.styleable.RoundConstraintLayout_roundConstraintLayoutRadiusDimen, 0);
            strokeColor = attributes.getColor(R.styleable.RoundConstraintLayout_roundLayoutStrokeColor, 0x00000000);
            strokeWidth = attributes.getDimensionPixelSize(R.styleable.RoundConstraintLayout_roundLayoutStrokeWidth, defaultStrokeWidth);
            // For example, a strokeWidth of 3 gives 1.5.
            halfStrokeWidth = (float) strokeWidth / 2;
            attributes.recycle();
            TypedArray attributeSpace = context.obtainStyledAttributes(attrs,
                    com.vivo.space.lib.R.styleable.SpaceViewStyle);
            if (attributeSpace != null) {
                g2Enable = attributeSpace.getBoolean(com.vivo.space.lib.R.styleable.SpaceViewStyle_round_g2_enable, true);
                followSystemCorner = attributeSpace.getBoolean(
                        com.vivo.space.lib.R.styleable.SpaceViewStyle_round_is_follow_system, false);
                if (followSystemCorner) {
                    cornerRadius = TorviRiaUtils.scaleCornerRadius(radiusDimen, systemCornerLevel);
                } else {
                    cornerRadius = radiusDimen;
                }
                attributeSpace.recycle();
            }
        }
        // Created outside the attrs branch so that dispatchDraw never meets a null rect or paint,
        // even when attrs is null.
        clipRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Re-scales cornerRadius and invalidates only when following the system and the level differs
     * from the cached one. With the flag off the level is never queried. Any exception from the
     * lookup or the scaling is logged and the old radius is kept.
     */
    private void updateCornerRadius() {
        try {
            if (followSystemCorner) {
                int level = TorviRiaUtils.getSystemCornerLevel();
                if (systemCornerLevel != level) {
                    systemCornerLevel = level;
                    cornerRadius = TorviRiaUtils.scaleCornerRadius(radiusDimen, systemCornerLevel);
                    invalidate();
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RoundConstraintLayout", "handleSystemCornerChange", e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200x100 view with padding 10 on every side later gives the clip rect
        // (10,10,190,90).
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Set before the children draw so that they are clipped to the outline installed below.
        setClipToOutline(true);
        // Children draw first, so the stroke lands on top of them.
        super.dispatchDraw(canvas);
        // A radius of 0 skips the stroke entirely, even when a stroke color is set.
        if (cornerRadius > 0.0F) {
            canvas.save();
            clipRect.set(paddingLeft, paddingTop, measuredWidth - paddingRight,
                    measuredHeight - paddingBottom);
            // Clipping to the padded box keeps the outer half of the stroke out of the padding.
            canvas.clipRect(clipRect);
            strokePaint.setColor(strokeColor);
            // With the box above and strokeWidth 2, this rect is (11,11,189,89), so the 2px stroke
            // covers 10 to 12 on each side.
            clipRect.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth,
                    measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            if (TorviRiaUtils.isCardStyleEnabled(g2Enable)) {
                boolean result = G2CornerUtil.canvasDrawG2RoundRectF(canvas, clipRect, cornerRadius,
                        cornerRadius, strokePaint);
                // When G2CornerUtil reports false, a plain round rect is drawn instead, so a
                // border still appears.
                if (!result) {
                    canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
                }
            } else {
                canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
            }
            canvas.restore();
        }
        // A new provider is set on every draw. Its getOutline reads the outer fields at the time
        // it runs, so it sees the latest radius and cached size. The outline covers the padded
        // box, not the inset stroke rect.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (TorviRiaUtils.isCardStyleEnabled(g2Enable)) {
                    boolean result = G2CornerUtil.setOutLineG2RoundRect(outline,
                            paddingLeft, paddingTop, measuredWidth - paddingRight,
                            measuredHeight - paddingBottom, cornerRadius, RoundConstraintLayout.this);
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
