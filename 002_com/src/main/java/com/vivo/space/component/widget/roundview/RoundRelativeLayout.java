/*
 * Clips a RelativeLayout's children to a rounded rectangle inset by its padding, and traces an
 * optional stroke along that edge. The constructor reads the radius, the stroke (1dp wide by
 * default), the G2 switch and the follow-system flag. onSizeChanged caches the size and padding.
 * dispatchDraw strokes the border over the children and installs an outline provider built from
 * those cached values. setCornerRadius lets code replace the radius at runtime, which also clears
 * the stroke. When following the system, configuration and visibility changes re-scale the radius
 * from the current system corner level.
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
import android.widget.RelativeLayout;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.TorviRiaUtils;

@Deprecated
public class RoundRelativeLayout extends RelativeLayout {
    private int strokeColor;
    private int strokeWidth;
    /**
     * Stroke rect inset; with strokeWidth 2 it is 1, so the stroke's outer edge meets the padded
     * edge.
     */
    private float halfStrokeWidth;
    /**
     * Unscaled radius in pixels, from XML or from setCornerRadius; cornerRadius is derived from
     * it.
     */
    private int radiusDimen;
    /**
     * Radius used for drawing and the outline; dispatchDraw skips the stroke while it is 0, as
     * when attrs is null.
     */
    private float cornerRadius;
    private RectF clipRect;
    private Paint strokePaint;
    /**
     * Size and padding from the last onSizeChanged; they are 0 until the first size change.
     */
    private int measuredHeight;
    private int measuredWidth;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Level the radius was last scaled with; constructor, updateCornerRadius and setCornerRadius
     * all refresh it.
     */
    private int systemCornerLevel = 1;
    private boolean followSystemCorner = false;//跟随系统圆角
    private boolean g2Enable = true;//g2圆角开关

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,  defStyleAttr);
        // Used as strokeWidth when XML gives none.
        int defaultStrokeWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        systemCornerLevel = TorviRiaUtils.getSystemCornerLevel();
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundRelativeLayout);
            radiusDimen = attributes.getDimensionPixelSize(
                    R.styleable.RoundRelativeLayout_roundLayoutRadiusDimen, 0);
            strokeColor = attributes.getColor(R.styleable.RoundRelativeLayout_roundLayoutStrokeColor, 0x00000000);
            strokeWidth = attributes.getDimensionPixelSize(R.styleable.RoundRelativeLayout_roundLayoutStrokeWidth, defaultStrokeWidth);
            halfStrokeWidth = (float) strokeWidth / 2;
            attributes.recycle();
            TypedArray attributeSpace = context.obtainStyledAttributes(attrs,
                    com.vivo.space.lib.R.styleable.SpaceViewStyle);
            if (attributeSpace != null) {
                g2Enable = attributeSpace.getBoolean(com.vivo.space.lib.R.styleable.SpaceViewStyle_round_g2_enable, true);
                followSystemCorner = attributeSpace.getBoolean(com.vivo.space.lib.R.styleable.SpaceViewStyle_round_is_follow_system, false);
                if (followSystemCorner) {
                    // The level read above decides how far radiusDimen is scaled.
                    cornerRadius = TorviRiaUtils.scaleCornerRadius(radiusDimen, systemCornerLevel);
                } else {
                    cornerRadius = radiusDimen;
                }
                attributeSpace.recycle();
            }
        }
        // Created even when attrs is null, so setCornerRadius and dispatchDraw never see a null
        // paint.
        clipRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * The level is queried each call but applied only when following the system and it differs
     * from the cached one; only then does the view invalidate. Any exception is logged and the
     * previous radius kept.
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
            LogUtils.errorWithThrowable("RoundRelativeLayout", "handleSystemCornerChange", e);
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
        // Set before the children draw so they are clipped to the outline installed at the end of
        // this method.
        setClipToOutline(true);
        super.dispatchDraw(canvas);
        // Skips the stroke when the radius is 0; the outline is still set, with square corners.
        if (cornerRadius > 0.0F) {
            canvas.save();
            clipRect.set(paddingLeft, paddingTop, measuredWidth - paddingRight,
                    measuredHeight - paddingBottom);
            // Clipping to the padded box hides whatever part of the stroke would fall in the
            // padding.
            canvas.clipRect(clipRect);
            strokePaint.setColor(strokeColor);
            // Example: 300x120 with padding 0 and strokeWidth 2 gives (1,1,299,119), so the stroke
            // covers 0 to 2 along each edge.
            clipRect.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth,
                    measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            if (TorviRiaUtils.isCardStyleEnabled(g2Enable)) {
                boolean result = G2CornerUtil.canvasDrawG2RoundRectF(canvas, clipRect, cornerRadius,
                        cornerRadius, strokePaint);
                // G2 drawing may report false; a plain round rect then draws the border instead.
                if (!result) {
                    canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
                }
            } else {
                canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
            }
            // Restores the canvas saved before clipping, so later drawing is not clipped.
            canvas.restore();
        }
        // Replaced on every draw; the anonymous provider reads the outer fields when asked, so it
        // follows cornerRadius set by setCornerRadius or updateCornerRadius.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (TorviRiaUtils.isCardStyleEnabled(g2Enable)) {
                    boolean result = G2CornerUtil.setOutLineG2RoundRect(outline,
                            paddingLeft, paddingTop, measuredWidth - paddingRight,
                            measuredHeight - paddingBottom, cornerRadius, RoundRelativeLayout.this);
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

    /**
     * Replaces the radius at runtime. When following the system, the radius is scaled by a freshly
     * read level, which is also cached; otherwise it is used as given. For example,
     * setCornerRadius(24) with the flag off draws at 24. The call also sets stroke width to 0 and
     * color to transparent, so no border is visible afterwards.
     */
    public void setCornerRadius(int radiusDimen) {
        this.radiusDimen = radiusDimen;
        if (followSystemCorner) {
            // Caching the level here stops updateCornerRadius from rescaling again for a level
            // already applied.
            systemCornerLevel = TorviRiaUtils.getSystemCornerLevel();
            cornerRadius = TorviRiaUtils.scaleCornerRadius(this.radiusDimen, systemCornerLevel);
        } else {
            cornerRadius = radiusDimen;
        }
        strokeWidth = 0;
        strokeColor = 0x00000000;
        // The paint must be updated too, since dispatchDraw reads its width from the paint and
        // only re-applies the color.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        // Redraws so the new radius reaches both the stroke block and the outline provider.
        invalidate();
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
