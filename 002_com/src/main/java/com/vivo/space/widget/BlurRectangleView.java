/*
 * The fill's top edge rises with the progress value, and the colour pair switches with night mode.
 * setProgress clamps the value and invalidates. onMeasure records the spec sizes. onDraw builds a
 * new LinearGradient from those values on every draw.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 按进度绘制双色线性渐变的矩形
 */
public class BlurRectangleView extends View {

    /**
     * Always kept between 0 and 1 by setProgress.
     */
    private float progress = 0;
    /**
     * These come from the measure spec sizes, not the final measured dimensions.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Context context;
    private Paint paint;
    private int lightStartColor;
    private int lightEndColor;
    private int darkStartColor;
    private int darkEndColor;

    public BlurRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        initColors();
    }

    public BlurRectangleView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
        paint = new Paint();
        initColors();
    }

    /**
     * The colour strings are fixed; if parsing throws, the remaining fields stay 0 and the error
     * is only logged.
     */
    private void initColors() {
        try {
            lightStartColor = Color.parseColor("#415fff");
            lightEndColor = Color.parseColor("#fecc60");
            darkStartColor = Color.parseColor("#FFCCCCCC");
            darkEndColor = Color.parseColor("#4d4d4d");
        } catch (Exception e) {
            LogUtils.e("BlurRectangleView", "parse color error", e);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Out-of-range values are clamped, so 1.3 becomes 1 and -0.2 becomes 0, and the view then
     * redraws.
     */
    public final void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            LogUtils.error("BlurRectangleView", "onDraw");
            int startXDst = 0;
            int startYDst = viewHeight;
            int endXDst = viewWidth;
            // With a height of 200 and a progress of 0.25, endYDst is 150, so the gradient runs
            // from (0, 200) to (width, 150) with stops at 0.25 and 0.75.
            int endYDst = (int) (viewHeight - progress * viewHeight);
            // Night mode is checked on every draw, so a mode switch recolours the view on its next
            // draw.
            int startColor = LibExtendHelper.isContextNightMode(context) ? darkStartColor : lightStartColor;
            int endColor = LibExtendHelper.isContextNightMode(context) ? darkEndColor : lightEndColor;
            Shader shader = new LinearGradient(
                    startXDst,
                    startYDst,
                    endXDst,
                    endYDst, new int[]{startColor, endColor},
                    new float[]{progress, 1 - progress},
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(startXDst, startYDst, endXDst, endYDst, paint);
        } catch (Exception e) {
            LogUtils.e("BlurRectangleView", "onDraw error", e);
        }
    }
}
