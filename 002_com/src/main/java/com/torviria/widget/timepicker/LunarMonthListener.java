/*
 * Turns a month-column selection into a 1-based lunar month for VLunarDatePicker.
 */
package com.torviria.widget.timepicker;

final class LunarMonthListener implements VLunarScrollNumberPicker.OnValueChangeListener {
    final VLunarDatePicker datePicker;

    LunarMonthListener(VLunarDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public final void onValueChange(int row, String id) {
        // Row 0 maps to month 1, and row 11 maps to month 12.
        int month = row + 1;
        // The flag is set by LunarLeapMonthListener after a hyphen-only leap entry; in that case
        // the month is stored directly and the date refreshed, otherwise the change is reported
        // with code 1.
        if (this.datePicker.needsRefresh) {
            this.datePicker.lunarMonth = month;
            VLunarDatePicker.refreshDate(this.datePicker);
            return;
        }
        VLunarDatePicker.onPickerChanged(this.datePicker, month, 1);
        return;
    }
}
