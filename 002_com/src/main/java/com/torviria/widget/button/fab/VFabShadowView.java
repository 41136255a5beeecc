/*
 * Draws VFabButton's fallback circular shadow, used when no light-effect helper exists. The circle
 * itself is transparent, and its shadow layer carries the chosen color's RGB at a fixed alpha.
 * Nothing is drawn until setShadowColor has been called and the view has a nonzero size.
 */
package com.torviria.widget.button.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VPixelUtils;

public class VFabShadowView extends View {
    private Paint paint;
    private int shadowColor;
    private int shadowOffsetY = 0;
    private int shadowOffsetX = 0;
    private boolean shadowEnabled = false;
    private float shadowAlpha = 0.3f;
    private float radius;
    private Context context;
    private float viewWidth;
    private float viewHeight;

    public VFabShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFabShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        shadowOffsetY = VPixelUtils.dp2Px(context, 6);
        shadowOffsetX = VPixelUtils.dp2Px(this.context, 1);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The paint is transparent, so only the shadow layer is visible.
        paint.setColor(Color.TRANSPARENT);
    }

    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowEnabled = true;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (viewWidth > 0 && viewHeight > 0) {
            if (shadowEnabled) {
                // The blur is 0.3 of the radius, and the alpha is round(2.55 × 40) = 102 of 255.
                // For example, a 138 px view gives radius 69 and blur 20.7.
                paint.setShadowLayer(radius * shadowAlpha, shadowOffsetX, shadowOffsetY,
                        Color.argb((int) Math.round(2.55 * 40), Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)));
                canvas.drawCircle(radius, radius, radius, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The radius follows the width only, so the circle is centered at (radius, radius) even in
        // a non-square view.
        radius = viewWidth / 2f;
    }
}
