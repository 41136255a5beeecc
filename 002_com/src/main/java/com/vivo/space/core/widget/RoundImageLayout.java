/*
 * Shows an image clipped to a rounded rectangle inside its padding, with an optional rounded
 * stroke drawn over it. View.draw calls dispatchDraw after onDraw, so the stroke lands on top of
 * the image. onSizeChanged caches the size and padding that both the stroke and the outline
 * provider read, so a padding change shows up only after the next size change.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.core.R;

public class RoundImageLayout extends AppCompatImageView {
    private RectF contentRect;
    private Paint strokePaint;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private float strokeHalfWidth;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int paddingLeft;
    private int measuredWidth;
    private int measuredHeight;

    public RoundImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageLayout);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageLayout_roundImageLayoutRadiusDimen, 0);

            strokeColor = typedArray.getColor(R.styleable.RoundImageLayout_roundLayoutStrokeColor, 0);
            // Unlike the layout version, the stroke width defaults to 0, so a stroke appears only
            // when both its colour and width are given.
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundImageLayout_roundLayoutStrokeWidth, 0);
            // 描边向内偏移半个线宽再减1像素
            strokeHalfWidth = strokeWidth / 2f - 1;

            typedArray.recycle();
        }


        contentRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // The image is clipped to the outline installed below; the first frame uses whatever
        // provider was present before.
        setClipToOutline(true);
        super.dispatchDraw(canvas);

        // Both a non-zero colour and a positive width are needed for a stroke.
        if (strokeColor != 0 && strokeWidth > 0) {
            canvas.save();
            // 处理了padding的情况
            contentRect.set(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);
            // The clip keeps the stroke out of the padding area.
            canvas.clipRect(contentRect);
            strokePaint.setColor(strokeColor);
            contentRect.set(paddingLeft + strokeHalfWidth, paddingTop + strokeHalfWidth, measuredWidth - paddingRight - strokeHalfWidth, measuredHeight - paddingBottom - strokeHalfWidth);
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, strokePaint);
            canvas.restore();
        }

        // A new provider is set on every draw; it takes the cached padding box and radius when the
        // outline is queried.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                outline.setRoundRect(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom, cornerRadius);
            }
        });
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for dispatchDraw and the outline, and refreshed only when the size changes.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        paddingLeft = this.getPaddingLeft();
        paddingTop = this.getPaddingTop();
        paddingRight = this.getPaddingRight();
        paddingBottom = this.getPaddingBottom();
    }
}
