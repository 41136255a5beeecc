/*
 * Supplies a new BitmapLayerRenderer for each request for item type 1002, the value the renderer
 * also returns from getItemType.
 */
package app.layer;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

/**
 * Creates renderers for bitmap layer items.
 */
public final class BitmapLayerFactory implements ItemProvider
{
	@Override
	public final int getType()
	{
		return 1002;
	}

	@Override
	public final ChartItem<? extends IntervalBase> getItem()
	{
		return new BitmapLayerRenderer();
	}
}
