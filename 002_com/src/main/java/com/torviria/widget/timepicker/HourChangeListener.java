/*
 * Writes the hour column's chosen value into VTimePicker's hour field and notifies listeners.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VStringUtils;

final class HourChangeListener implements VScrollNumberPicker.OnSelectChangedListener {
    final VTimePicker timePicker;

    HourChangeListener(VTimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onSelectChanged(String oldValue, String newValue) {
        this.timePicker.hour = VStringUtils.parseInt(newValue);
        // A picked "12" is stored as 0, so "12" and "0" give the same hour before the AM/PM step
        // below.
        if (this.timePicker.hour == 12) {
            this.timePicker.hour = 0;
        }
        // When isPm is false, addHalfDay is applied to the value just parsed.
        if (!this.timePicker.isPm) {
            VTimePicker.addHalfDay(this.timePicker);
        }
        this.timePicker.notifyTimeChanged();
    }
}
