/*
 * Turns a lunar day wheel change into a day number, index plus one, so index 0 is day 1; when
 * needsRefresh is set it stores the day and refreshes, otherwise it updates the day.
 */
package com.torviria.widget.timepicker;

final class LunarDayChangeListener implements VLunarScrollNumberPicker.OnValueChangeListener {
	final VLunarDatePicker lunarDatePicker;

	@Override
	public final void onValueChange(int index, String value) {
		VLunarDatePicker lunarDatePicker = this.lunarDatePicker;
		if(lunarDatePicker.needsRefresh) {
			lunarDatePicker.lunarDay = index + 1;
			VLunarDatePicker.refreshDate(lunarDatePicker);
			return;
		}
		VLunarDatePicker.updateDay(lunarDatePicker, index + 1, 0);
		return;
	}

	LunarDayChangeListener(VLunarDatePicker lunarDatePicker) {
		this.lunarDatePicker = lunarDatePicker;
	}
}
