/*
 * Keeps VTimePicker's shared isPm flag and hour field in step with the AM/PM column, then notifies
 * listeners of the new time.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VStringUtils;

final class AmPmChangeListener implements VScrollNumberPicker.OnSelectChangedListener {
    final VTimePicker timePicker;

    AmPmChangeListener(VTimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onSelectChanged(String oldValue, String newValue) {
        // Only a match with the first entry of amPmStrings sets isPm; any other value clears it.
        this.timePicker.isPm = VStringUtils.equals(newValue, this.timePicker.amPmStrings[0]);
        if (this.timePicker.isPm) {
            if (this.timePicker.hour >= 12) {
                VTimePicker.subtractHalfDay(this.timePicker);
            }
        } else if (this.timePicker.hour < 12) {
            VTimePicker.addHalfDay(this.timePicker);
        }
        this.timePicker.notifyTimeChanged();
    }
}
