/*
 * Clips a ConstraintLayout and its children to a rounded rectangle inside the padding, and can
 * draw a rounded stroke of a given colour over the children. onSizeChanged caches the size and
 * padding, and dispatchDraw reads those cached values both for the stroke and for the outline
 * provider it installs. As a result, a padding change shows up only after the next size change.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.core.R;

public class RoundConstraintLayout extends ConstraintLayout {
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

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A stroke width missing from XML defaults to the dp1 dimension; with no attrs at all, the
        // width, colour and radius all stay 0.
        int defStrokeWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_roundConstraintLayoutRadiusDimen, 0);

            strokeColor = typedArray.getColor(R.styleable.RoundConstraintLayout_roundLayoutStrokeColor, 0);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_roundLayoutStrokeWidth, defStrokeWidth);
            // 描边向内偏移半个线宽
            strokeHalfWidth = strokeWidth / 2f;

            typedArray.recycle();
        }

        contentRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are clipped to the outline provider set further down; the first frame uses
        // whatever provider was present before that.
        setClipToOutline(true);
        super.dispatchDraw(canvas);

        // A stroke colour of 0 turns the stroke off.
        if (strokeColor != 0) {
            canvas.save();
            // 处理了padding的情况
            contentRect.set(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);
            // The clip keeps the stroke out of the padding area.
            canvas.clipRect(contentRect);
            strokePaint.setColor(strokeColor);
            // The stroke path is inset by half its width so the whole line stays inside the
            // content rect: a 2px stroke is inset 1px.
            contentRect.set(paddingLeft + strokeHalfWidth, paddingTop + strokeHalfWidth, measuredWidth - paddingRight - strokeHalfWidth, measuredHeight - paddingBottom - strokeHalfWidth);
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, strokePaint);
            canvas.restore();
        }



        // A new provider is installed on every draw, and it reads the cached fields when the
        // outline is asked for.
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
        // Cached for dispatchDraw and the outline so they are not read again on every frame.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        paddingLeft = this.getPaddingLeft();
        paddingTop = this.getPaddingTop();
        paddingRight = this.getPaddingRight();
        paddingBottom = this.getPaddingBottom();
    }
}
