/*
 * Creates a new DstOutLayer on each call for item type 1003, the same code DstOutLayer returns
 * from getItemType.
 */
package app.layers;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

public final class DstOutLayerFactory implements ItemProvider {

    @Override
    public int getType() {
        return 1003;
    }

    @Override
    public ChartItem<? extends IntervalBase> getItem() {
        return new DstOutLayer();
    }
}
