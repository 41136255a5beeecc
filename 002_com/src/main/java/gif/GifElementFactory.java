/*
 * Hands out a new GifElement for every getItem call under provider type 3001, the same value
 * GifLayer returns from getDefaultInterval.
 */
package gif;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

public final class GifElementFactory implements ItemProvider {
    @Override
    public int getType() {
        return 3001;
    }

    @Override
    public ChartItem<? extends IntervalBase> getItem() {
        return new GifElement();
    }
}
