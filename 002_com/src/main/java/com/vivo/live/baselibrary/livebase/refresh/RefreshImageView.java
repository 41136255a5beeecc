/*
 * Draws a faint filled circle at the view's centre that grows on every frame. onSizeChanged sets
 * the centre, onLayout sets the growth step from the view's diagonal, and each onDraw paints the
 * circle, enlarges the radius and calls invalidate to schedule the next frame. The radius only
 * grows, so redrawing goes on while the view is drawn.
 */
package com.vivo.live.baselibrary.livebase.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vivo.live.baselibrary.R;

public class RefreshImageView extends View {

    private float centerX, centerY;
    private Paint paint;

    //半径变化值，半径每次变化多少
    private int radiusStep = 5;
    private int radius = 0;
    public RefreshImageView(Context context, @Nullable AttributeSet attrs)  {
        this(context, attrs, 0);
    }

    public RefreshImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.vivolive_origin_theme_color));
        // Alpha 13 of 255 gives about five percent opacity.
        paint.setAlpha(13);
        paint.setAntiAlias(true);
        radius = 0;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
        radius += radiusStep;
        invalidate();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // For a 300 by 400 view the diagonal is 500 and the step is 33, so the radius passes the
        // diagonal after about fifteen frames.
        radiusStep = (int) (Math.sqrt(getWidth() * getWidth() + getHeight() * getHeight()) / 15);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
    }
}
