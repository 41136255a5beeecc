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

/**
 * Draws its own text, centred by the measured text bounds, with a horizontal gradient across the
 * view width.
 */
public class GradientColorTextView extends ComCompleteTextView {
    private int viewWidth = 0;
    private TextPaint paint;
    private Rect textBounds = new Rect();

    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        viewWidth = getMeasuredWidth();
        paint = getPaint();
        String text = getText().toString();
        // Bounds are recomputed on each draw, so centring follows text changes.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        int[] colors = new int[]{
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000")
        };

        Shader mShader = new LinearGradient(
                0, 0,
                viewWidth, 0,
                colors,
                null,
                Shader.TileMode.REPEAT
        );
        paint.setShader(mShader);


        // Each term is halved with integer division. For example, width 300 and text 121 wide
        // gives 150 - 60 = 90. The baseline is half the view height plus half the text height.
        float x = getMeasuredWidth()/2 - textBounds.width() / 2;
        float y = getMeasuredHeight()/2 + textBounds.height() / 2;
        // super.onDraw is not called, so this drawText is the only text drawn.
        canvas.drawText(text,x,y,paint);
    }

}
