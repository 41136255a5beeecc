/*
 * Provider for type 1001 that hands out a new ColorTextRenderer on every getItem call, matching
 * ColorTextItem's type number.
 */
package app.richtext;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

public final class ColorTextRendererFactory implements ItemProvider {

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public ChartItem<? extends IntervalBase> getItem() {
        return new ColorTextRenderer();
    }
}
