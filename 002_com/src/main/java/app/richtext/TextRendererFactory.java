/*
 * Provider for type 1004 that returns a new TextRenderer on each getItem call, matching TextItem's
 * type number.
 */
package app.richtext;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

public final class TextRendererFactory implements ItemProvider {

    @Override
    public int getType() {
        return 1004;
    }

    @Override
    public ChartItem<? extends IntervalBase> getItem() {
        return new TextRenderer();
    }
}
