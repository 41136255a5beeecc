/*
 * Handles a year wheel change: a value made only of dashes sets the picker's yearEmpty flag and
 * refreshes the date without a year; any other value clears the flag and updates the date as a
 * year.
 */
package com.torviria.widget.timepicker;

final class YearChangeListener implements VScrollNumberPicker.OnSelectChangedListener {
	final VDatePicker datePicker;

	@Override
	public final void onSelectChanged(String oldValue, String newValue) {
		// a year made only of dashes means no year is set
		boolean bMatches = newValue.matches("[-]+");
		VDatePicker vDatePicker = this.datePicker;
		if(bMatches) {
			vDatePicker.yearEmpty = true;
			VDatePicker.updateWithoutYear(vDatePicker);
		} else {
			vDatePicker.yearEmpty = false;
			VDatePicker.updateDate(vDatePicker, newValue, VDatePicker.DateType.YEAR);
		}
	}

	YearChangeListener(VDatePicker vDatePicker) {
		this.datePicker = vDatePicker;
	}
}
