/*
 * A chart item of type 1003 holding one dithered, anti-aliased paint and a DST_OUT transfer mode,
 * which keeps destination pixels only where the source is transparent. onDraw puts the mode on the
 * paint and takes it off again before returning, and onBind and onDraw both expect DstOutDrawData
 * items.
 */
package app.layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

public final class DstOutLayer extends ChartItem {
    private final Paint paint;
    private final PorterDuffXfermode xfermode;

    public DstOutLayer() {
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;

        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    public int getItemType() {
        return 1003;
    }

    @Override
    public void onBind(IntervalBase item) {
        // The cast throws ClassCastException if an item of another data type is bound here.
        DstOutDrawData data = (DstOutDrawData) item;
    }

    @Override
    public void onDraw(Canvas canvas, DrawContext drawContext) {
        paint.setXfermode(xfermode);
        DstOutDrawData data = (DstOutDrawData) getItem();

        // Clearing the mode keeps DST_OUT from leaking into any later use of the same paint.
        paint.setXfermode(null);
    }

    @Override
    public void onUpdate(DrawContext context) {
    }

}
