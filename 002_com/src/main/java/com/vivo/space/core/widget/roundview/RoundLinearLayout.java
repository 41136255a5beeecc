/*
 * Linear layout that clips its children to a rounded rectangle inside its padding and paints a
 * rounded border on top of them. The constructor reads the radius, border color and width from
 * XML, and the width falls back to the dp1 dimension when its attribute is absent. onSizeChanged
 * caches the size and padding for dispatchDraw. dispatchDraw draws the border after the children
 * and then installs the outline used for clipping.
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
import android.widget.LinearLayout;


public class RoundLinearLayout extends LinearLayout {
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

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This default applies only when attributes exist; with null attrs every value, width
        // included, stays zero.
        int defaultStrokeWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.vivo.space.core.R.styleable.RoundLinearLayout);

            radius = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundLinearLayout_roundLinearLayoutRadiusDimen, 0);
            strokeColor = typedArray.getColor(com.vivo.space.core.R.styleable.RoundLinearLayout_roundLayoutStrokeColor, 0);
            strokeWidth = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundLinearLayout_roundLayoutStrokeWidth, defaultStrokeWidth);
            // Insetting the path by half the width keeps the whole stroke inside the padding box.
            // Width 2 gives inset 1, so the stroke covers 0 to 2 px from each edge.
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
    public final void dispatchDraw(Canvas canvas) {
        setClipToOutline(true);
        // Children are drawn first, so the border sits above them.
        super.dispatchDraw(canvas);

        // Only the color gates the border: a transparent color 0 means no border, even with a
        // nonzero width.
        if (strokeColor != 0) {
            canvas.save();
            bounds.set(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);

            canvas.clipRect(bounds);

            paint.setColor(strokeColor);
            bounds.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth,
                    measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            canvas.drawRoundRect(bounds, radius, radius, paint);

            canvas.restore();
        }
        // A new provider is installed on every draw pass. It reads the fields when queried, so the
        // outline follows the cached size, padding and radius.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Padding is read only here, so a padding change without a size change is not reflected in
        // the border or the outline.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }
}
