/*
 * Data item with no fields of its own, reporting type 2001 to match ContainerRenderer.
 */
package app.richtext;

import app.timer.IntervalBase;

public final class ContainerItem extends IntervalBase {

	@Override
	public int getDefaultInterval() {
		return 2001;
	}
}
