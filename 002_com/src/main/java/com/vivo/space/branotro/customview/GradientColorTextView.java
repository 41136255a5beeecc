/*
 * A text view that draws its text itself with a horizontal gradient shader and never calls the
 * base onDraw. setGradientColors stores the two end colours and requests a redraw. Each onDraw
 * builds a new gradient across the measured width and centres the text from its measured bounds.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.ComCompleteTextView;

public class GradientColorTextView extends ComCompleteTextView {
    private int viewWidth = 0;
    private TextPaint paint;
    private Rect textBounds = new Rect();
    private int startColor = Color.parseColor("#00000000");
    private int endColor = Color.parseColor("#00000000");

    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The gradient's colours from the left edge to the right one. */
    public final void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        viewWidth = getMeasuredWidth();
        paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);

        int[] colors = new int[]{startColor, endColor};

        // The gradient runs from x 0 to the full measured width, so the colours stay fixed to the
        // view's edges rather than to the text.
        Shader mShader = new LinearGradient(
                0, 0,
                viewWidth, 0,
                colors,
                null,
                Shader.TileMode.REPEAT
        );
        paint.setShader(mShader);


        // Centring uses integer halves: width 301 and text width 101 give x = 150 - 50 = 100, and
        // y adds half the text height to half the view height to set the baseline.
        float x = getMeasuredWidth()/2 - textBounds.width() / 2;
        float y = getMeasuredHeight()/2 + textBounds.height() / 2;
        canvas.drawText(text,x,y,paint);
    }

}
