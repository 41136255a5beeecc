/*
 * Exposes a ChartItem and an int type through two getters.
 */
package app.graphics.items;

import app.timer.IntervalBase;

public interface ItemProvider {
    ChartItem<? extends IntervalBase> getItem();
    int getType();
}
