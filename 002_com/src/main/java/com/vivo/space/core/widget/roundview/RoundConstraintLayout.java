/*
 * ConstraintLayout that clips its children to a rounded rectangle inset by its padding. When a
 * non-transparent stroke color is set, it also draws a border inside that same rectangle after the
 * children. onSizeChanged caches the size and padding into fields, which dispatchDraw and the
 * outline provider read.
 */
package com.vivo.space.core.widget.roundview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * ConstraintLayout clipped to a rounded outline, with an optional border stroke.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    private Paint paint;
    private RectF strokeRect;
    private float halfStrokeWidth;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int measuredWidth;
    private int measuredHeight;

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        // This width is used when the stroke width attribute is absent. Without attrs every field
        // stays 0, which gives no radius, a transparent stroke and zero width.
        final int defaultStrokeWidth = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.vivo.space.core.R.styleable.RoundConstraintLayout);
            cornerRadius = ta.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundConstraintLayout_roundConstraintLayoutRadiusDimen, 0);
            strokeColor = ta.getColor(com.vivo.space.core.R.styleable.RoundConstraintLayout_roundLayoutStrokeColor, Color.TRANSPARENT);
            strokeWidth = ta.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundConstraintLayout_roundLayoutStrokeWidth, defaultStrokeWidth);
            // Half the stroke width, so 4 px gives 2, used to inset the border rectangle.
            halfStrokeWidth = (float) strokeWidth / 2;
            ta.recycle();
        }
        strokeRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are clipped to the view outline, which the provider set below defines as the
        // padded rounded rectangle.
        setClipToOutline(true);
        super.dispatchDraw(canvas);
        // A transparent stroke color, the default, skips the border.
        if (strokeColor != Color.TRANSPARENT) {
            canvas.save();
            // Clips the border to the padded content bounds; save and restore keep this clip from
            // affecting later drawing.
            strokeRect.set(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);
            canvas.clipRect(strokeRect);
            paint.setColor(strokeColor);
            // Inset by half the stroke so the border is drawn fully inside the content area
            strokeRect.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth, measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, paint);
            canvas.restore();
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the cached fields: a 200 by 100 view with padding 10
                // and radius 16 gives an outline from (10,10) to (190,90) with 16 px corners.
                outline.setRoundRect(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom, cornerRadius);
            }
        });
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // Drawing and the outline read only these cached values, so they use the padding as it was
        // at the last size change.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }
}
