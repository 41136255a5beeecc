/*
 * Drawable that does not call ColorDrawable's fill. It instead draws a round rectangle over a
 * fixed RectF, with 100 px corner radii on both axes.
 */
package com.torviria.widget.feedbackmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

final class RoundRectColorDrawable extends ColorDrawable {
    final RectF rect;

    RoundRectColorDrawable(int color, RectF rect) {
        super(color);
        this.rect = rect;
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0);
        canvas.drawRoundRect(rect, 100.0F, 100.0F, paint);
    }
}
