/*
 * Handles the leap-month column of VLunarDatePicker and sets the shared needsRefresh flag that
 * LunarMonthListener reads.
 */
package com.torviria.widget.timepicker;

final class LunarLeapMonthListener implements VLunarScrollNumberPicker.OnValueChangeListener {
    final VLunarDatePicker datePicker;

    LunarLeapMonthListener(VLunarDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public final void onValueChange(int row, String leapMonth) {
        // A value made only of hyphens, such as "-" or "--", sets the flag and refreshes the date.
        // Anything else clears the flag and reports the row with code 2.
        if (leapMonth.matches("[-]+")) {
            this.datePicker.needsRefresh = true;
            VLunarDatePicker.refreshDate(this.datePicker);
            return;
        }
        this.datePicker.needsRefresh = false;
        VLunarDatePicker.onPickerChanged(this.datePicker, row, 2);
        return;
    }
}
