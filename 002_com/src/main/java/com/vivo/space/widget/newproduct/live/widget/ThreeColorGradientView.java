/*
 * Fills its whole area with a vertical white gradient that is clear at the top and bottom and
 * strongest in the middle, drawn with the OVERLAY transfer mode. The shader is built in
 * onSizeChanged because it spans the view's height.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ThreeColorGradientView extends View {
    private Paint paint = new Paint();
    private int[] colors;
    private float[] positions;

    public ThreeColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        colors = new int[]{
                Color.parseColor("#00FFFFFF"), // 透明白色
                Color.parseColor("#73FFFFFF"), // 45% 不透明白色
                Color.parseColor("#00FFFFFF")  // 透明白色
        };

        // Stops at the top, middle and bottom; for a 200 px tall view the peak sits at y = 100.
        positions = new float[]{0.0f, 0.5f, 1.0f};
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recreated on every size change so the gradient always ends at the current bottom edge.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, h, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
    }
}
