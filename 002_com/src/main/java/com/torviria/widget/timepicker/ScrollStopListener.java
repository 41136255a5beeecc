/*
 * When the hour wheel of a VTimePicker reaches its selected item, this advances that picker's
 * AM/PM wheel by one step.
 */
package com.torviria.widget.timepicker;

final class ScrollStopListener implements VScrollNumberPicker.OnScrollListener {
	final VTimePicker timePicker;

	@Override
	public final void onReachSelected() {
		int flags = VTimePicker.DEFAULT_FLAGS;
		VTimePicker timePicker = this.timePicker;
		timePicker.getClass();
		timePicker.ampmPicker.scrollByOne();
	}

	ScrollStopListener(VTimePicker timePicker) {
		this.timePicker = timePicker;
	}
}
