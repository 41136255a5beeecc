/*
 * Relative layout that clips its children to a rounded rectangle inside its padding and paints a
 * rounded border over them. The constructor reads the radius, border color and width from XML,
 * with the dp1 dimension as the fallback width. onSizeChanged caches the size and padding that
 * dispatchDraw uses for both the border and the outline. setRadiusClearStroke changes the radius
 * at runtime and turns the border off.
 */
package com.vivo.space.core.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;


public class RoundRelativeLayout extends RelativeLayout {
    private int measuredHeight;
    private int measuredWidth;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private int paddingTop;

    private int radius;
    private int strokeColor;
    private int strokeWidth;

    private RectF bounds;
    private Paint paint;
    private float halfStrokeWidth;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The fallback applies only when attributes exist; with null attrs every value stays zero.
        int defaultStrokeWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.vivo.space.core.R.styleable.RoundRelativeLayout);

            radius = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundRelativeLayout_roundLayoutRadiusDimen, 0);
            strokeColor = typedArray.getColor(com.vivo.space.core.R.styleable.RoundRelativeLayout_roundLayoutStrokeColor, 0);
            strokeWidth = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundRelativeLayout_roundLayoutStrokeWidth, defaultStrokeWidth);
            // Width 2 gives inset 1, so the stroke spans 0 to 2 px from each padding edge and
            // stays inside the clip rectangle.
            halfStrokeWidth = strokeWidth / 2f;
            typedArray.recycle();
        }

        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        setClipToOutline(true);
        super.dispatchDraw(canvas);

        // The border is skipped only when the color is 0, which is transparent; the width is not
        // checked.
        if (strokeColor != 0) {
            canvas.save();
            bounds.set(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);

            // Restricts the stroke to the padding box so it never paints into the padding.
            canvas.clipRect(bounds);

            paint.setColor(strokeColor);
            bounds.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth,
                    measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            canvas.drawRoundRect(bounds, radius, radius, paint);

            canvas.restore();
        }
        // Replacing the provider on each pass lets a radius changed by setRadiusClearStroke reach
        // the outline on the next draw.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                outline.setRoundRect(paddingLeft, paddingTop,
                        measuredWidth - paddingRight,
                        measuredHeight - paddingBottom, radius);
            }
        });
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    /**
     * Sets a new corner radius and zeroes the border width and color, so later draws skip the
     * border branch. invalidate then triggers a draw that installs an outline with the new radius.
     */
    public final void setRadiusClearStroke(int radius) {
        this.radius = radius;
        strokeWidth = 0;
        strokeColor = 0;
        // The paint is updated too, so it matches the cleared fields.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        invalidate();
    }
}
