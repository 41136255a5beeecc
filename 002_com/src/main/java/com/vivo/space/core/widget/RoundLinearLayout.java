/*
 * A LinearLayout that clips its children to a rounded rectangle inset by its padding, and can draw
 * a stroke along that rounded edge. The constructor reads the radius, stroke color and stroke
 * width from XML attributes and prepares one stroke Paint and one reusable RectF. onSizeChanged
 * caches the measured size and padding, and dispatchDraw reads them. dispatchDraw draws the
 * children, then the stroke if one is set, then installs an outline provider so the view is
 * clipped to the same rounded rectangle.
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
import android.widget.LinearLayout;


/**
 * 此layout可以对布局进行圆角处理和描边
 * 需要设置圆角半径
 */
public class RoundLinearLayout extends LinearLayout {
    /**
     * Size and padding are cached in onSizeChanged and read by dispatchDraw and the outline
     * provider; they stay 0 until the first size change.
     */
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int radius;//圆角半径
    private Paint paint;
    private RectF rect;
    private int strokeColor;//描边线颜色
    private int strokeWidth;//描边线宽度
    /**
     * Android strokes are centered on their path, so the stroke rectangle is inset by half the
     * width. For example, a 3px stroke is inset by 1.5px and then lies wholly inside the clip.
     */
    private float halfStrokeWidth;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 1dp converted to pixels; it is used only when the stroke-width attribute is absent.
        int defaultStrokeWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        // With null attrs, radius, stroke color and stroke width all stay 0, so no stroke is drawn
        // and the outline has square corners.
        if(attrs != null){
            TypedArray attributes = context.obtainStyledAttributes(attrs, com.vivo.space.core.R.styleable.RoundLinearLayout);
            radius = attributes.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundLinearLayout_roundLinearLayoutRadiusDimen, 0);
            // A color of 0 is the "no stroke" switch checked in dispatchDraw.
            strokeColor = attributes.getColor(com.vivo.space.core.R.styleable.RoundLinearLayout_roundLayoutStrokeColor, 0);
            strokeWidth = attributes.getDimensionPixelSize(com.vivo.space.core.R.styleable.RoundLinearLayout_roundLayoutStrokeWidth, defaultStrokeWidth);
            halfStrokeWidth = strokeWidth/2f;
            attributes.recycle();
        }
        //此值可以最好不要在onDraw方法中new，如果需要在onDraw方法中使用，建议在构造器中new好,
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is fixed here, and STROKE style outlines the round rect without filling
        // over the children.
        paint.setStrokeWidth(strokeWidth);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the measured size rather than the w and h arguments.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Clipping takes effect through the outline, which the provider at the end of this method
        // supplies.
        setClipToOutline(true);
        super.dispatchDraw(canvas);
        if (strokeColor != 0) {
            canvas.save();
            //画布剪切
            rect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            // Clipping to the padded box keeps the anti-aliased stroke edge out of the padding.
            canvas.clipRect(rect);
            paint.setColor(strokeColor);
            // For example, width 200, no padding and a 2px stroke give left 1 and right 199, so
            // the line's outer edge meets the clip.
            rect.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth, width - paddingRight - halfStrokeWidth, height - paddingBottom - halfStrokeWidth);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        //按圆角轮廓裁剪内容
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                outline.setRoundRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, radius);
            }
        });
    }
}
