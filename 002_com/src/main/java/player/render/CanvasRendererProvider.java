/*
 * Provider registered under type 3000 that supplies CanvasRenderer items.
 */
package player.render;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

public final class CanvasRendererProvider implements ItemProvider {

    @Override
    public final int getType() {
        return 3000;
    }

    @Override
    public final ChartItem<? extends IntervalBase> getItem() {
        // Each call builds a new renderer instance.
        return new CanvasRenderer();
    }

}
