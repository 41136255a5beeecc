/*
 * Draws widgets onto an Android Canvas. Only type 4098 is painted: its bitmap is placed at a
 * position derived from the widget's display point and scaled by mScaleX and mScaleY.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.vivo.videoeditorsdk.base.VE;

public class VEWidgetPainter implements Widget.WidgetPainter {

    Paint mPaint;

    public VEWidgetPainter() {
        // Anti-aliasing plus bitmap filtering smooth edges and pixels when a bitmap is drawn
        // scaled.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
    }

    @Override
    public void setPaintArea(RectF rect, int displayWidth, int displayHeight) {

    }

    private int paintBitmap(Canvas canvas, Widget widget) {
        float x = VE.transPosition(canvas.getWidth(), widget.mDisplayPoint.x, 8);
        float y = VE.transPosition(canvas.getHeight(), widget.mDisplayPoint.y, 9);

        // At scale 1 the bitmap is drawn at its own size. Otherwise the whole bitmap is stretched
        // into a rect; a 200x100 bitmap with scales 1.5 and 0.5 fills (x, y) to (x + 300, y + 50).
        if (widget.mScaleX == 1.0f && widget.mScaleY == 1.0f) {
            canvas.drawBitmap(widget.mDrawData, x, y, mPaint);
        } else {
            RectF showRect = new RectF(x, y, x + widget.mDrawData.getWidth() * widget.mScaleX, y + widget.mDrawData.getHeight() * widget.mScaleY);
            canvas.drawBitmap(widget.mDrawData, null, showRect, mPaint);
        }

        return 0;
    }

    @Override
    public int paint(WidgetRender render, Canvas canvas, Widget widget) {

        // Any other type draws nothing and still returns 0.
        switch (widget.mType) {
            // bitmap widget
            case 4098:
                return paintBitmap(canvas, widget);
        }
        return 0;
    }

    @Override
    public int resetAnimation(Widget widget, int nextStatus) {
        return 0;
    }
}
