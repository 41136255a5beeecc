/*
 * Provider for type 2001 that returns a new ContainerRenderer on every getItem call, pairing with
 * ContainerItem's type number.
 */
package app.richtext;

import android.annotation.SuppressLint;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

public final class ContainerRendererFactory implements ItemProvider {

	@Override
	public int getType() {
		return 2001;
	}

	@SuppressLint("NewApi")
    @Override
	public ChartItem<? extends IntervalBase> getItem() {
		return new ContainerRenderer();
	}
}
