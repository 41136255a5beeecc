/*
 * Contract for a chart layer that holds ChartItems of one type. A layer takes replacement items
 * with a timestamp, counts them, and is cleared and resized by LayerManager.
 */
package overlay.layer;

import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

import java.util.List;

public interface Layer {
    void addItem(ChartItem<IntervalBase> item);

    int getSize();

    void clear();

    List<ChartItem<IntervalBase>> getItems();

    void setSize(int width, int height);

    int countItems(long time, boolean onlyVisible, boolean onlySelected);

    int getType();

    void updateItems(long timestamp, List<? extends ChartItem<IntervalBase>> items);
}
