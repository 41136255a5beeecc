/*
 * Handles a new day on the day wheel: with no year set, it stores the parsed day and refreshes the
 * date without a year; otherwise it passes the value to the full date update as a day change.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VStringUtils;

final class DayChangeListener implements VScrollNumberPicker.OnSelectChangedListener {
	final VDatePicker datePicker;

	@Override
	public final void onSelectChanged(String oldValue, String newValue) {
		VDatePicker vDatePicker = this.datePicker;
		if(vDatePicker.yearEmpty) {
			vDatePicker.selectedDay = VStringUtils.parseInt(newValue);
			VDatePicker.updateWithoutYear(vDatePicker);
			return;
		}
		VDatePicker.updateDate(vDatePicker, newValue, VDatePicker.DateType.DAY);
	}

	DayChangeListener(VDatePicker vDatePicker) {
		this.datePicker = vDatePicker;
	}
}
