/*
 * Maps the month wheel's shown label through the picker's monthValueMap to a month value string.
 * With no year set, it stores the parsed value and refreshes the date without a year; otherwise it
 * passes the mapped value to the full date update as a month change.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VStringUtils;

final class MonthChangeListener implements VScrollNumberPicker.OnSelectChangedListener {
	final VDatePicker datePicker;

	@Override
	public final void onSelectChanged(String oldValue, String newValue) {
		VDatePicker vDatePicker = this.datePicker;
		if(vDatePicker.yearEmpty) {
			vDatePicker.selectedMonth = VStringUtils.parseInt((String) vDatePicker.monthValueMap.get(newValue));
			VDatePicker.updateWithoutYear(vDatePicker);
			return;
		}
		String previousMonth = (String) vDatePicker.monthValueMap.get(oldValue);
		VDatePicker.updateDate(vDatePicker, (String) vDatePicker.monthValueMap.get(newValue), VDatePicker.DateType.MONTH);
	}

	MonthChangeListener(VDatePicker vDatePicker) {
		this.datePicker = vDatePicker;
	}
}
