/*
 * Image view that clips its drawing to a rounded rectangle inside its padding and can paint a
 * rounded border over it. The constructor reads the radius, border color and border width from
 * XML. onSizeChanged caches the size and padding, and dispatchDraw uses them to draw the border
 * and to install the outline that clipping follows. With no attributes every value stays zero,
 * which gives square corners and no border.
 */
package com.vivo.space.core.widget.roundview;

import com.vivo.space.core.R;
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


public class RoundImageLayout extends AppCompatImageView {
    /**
     * Cached by onSizeChanged and read by dispatchDraw and the outline, so these values refresh
     * only when the size changes.
     */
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

    public RoundImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageLayout);

            radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageLayout_roundImageLayoutRadiusDimen, 0);
            strokeColor = typedArray.getColor(R.styleable.RoundImageLayout_roundLayoutStrokeColor, 0);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundImageLayout_roundLayoutStrokeWidth, 0);
            // Inset of the border path from the padding edge. For example, strokeWidth 4 gives 1,
            // so the stroke spans from 1 px outside to 3 px inside the edge, and the clip removes
            // the outer pixel.
            halfStrokeWidth = strokeWidth / 2f - 1f;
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
        // Clipping follows the outline installed at the end of this method, which cuts the image
        // and the border to rounded corners.
        setClipToOutline(true);
        super.dispatchDraw(canvas);

        // Color 0 is fully transparent, so a zero color or a zero width skips the border.
        if (strokeColor != 0 && strokeWidth > 0) {
            canvas.save();
            bounds.set(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);

            // Clipping to the padding box keeps stroke pixels out of the padding. For example, a
            // 100×60 view with no padding clips to (0,0,100,60) and strokes (1,1,99,59) when the
            // inset is 1.
            canvas.clipRect(bounds);

            paint.setColor(strokeColor);
            bounds.set(paddingLeft + halfStrokeWidth, paddingTop + halfStrokeWidth,
                    measuredWidth - paddingRight - halfStrokeWidth, measuredHeight - paddingBottom - halfStrokeWidth);
            canvas.drawRoundRect(bounds, radius, radius, paint);

            canvas.restore();
        }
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

}
