/*
 * Chart item of type 3000 whose bound data is a TimeoutDecoder. While an item is present, each
 * update sets its scale and rotation to 100. Reset hands off to the base class.
 */
package player.render;

import android.graphics.Canvas;
import android.os.Build;

import app.graphics.items.ChartItem;
import app.timer.IntervalBase;
import danmaku.DrawContext;

public final class CanvasRenderer extends ChartItem {

    /**
     * Returns the same number that CanvasRendererProvider.getType reports, which pairs the
     * provider with this item.
     */
    @Override
    public final int getItemType() {
        return 3000;
    }

    @Override
    public final void onBind(IntervalBase interval) {
        TimeoutDecoder typeName = (TimeoutDecoder)interval;
    }

    @Override
    public final void onDraw(Canvas canvas, DrawContext context) {
        TimeoutDecoder item = (TimeoutDecoder)getItem();
    }

    @Override
    public final void onUpdate(DrawContext context) {
        // With a TimeoutDecoder present, both values become 100 and are applied. With no item,
        // both stay 0 and the current scale and rotation are left unchanged.
        TimeoutDecoder typeName = (TimeoutDecoder)getItem();
        float scale = typeName != null ? 100f : 0.0F;
        float rotation = (TimeoutDecoder)getItem() != null ? 100f : 0.0F;

        if (scale > 0.0F && rotation > 0.0F) {
            setScale(scale);
            setRotation(rotation);
        }
    }

    @Override
    public final void reset() {
        if (Build.VERSION.SDK_INT >= 28) {
            TimeoutDecoder item = (TimeoutDecoder) getItem();
        }
        super.reset();
    }
}
