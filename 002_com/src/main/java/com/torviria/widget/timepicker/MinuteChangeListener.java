/*
 * Stores the minute column's selected text, parsed as an int, in VTimePicker's minute field and
 * notifies listeners. Unlike the hour, no AM/PM adjustment is made.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VStringUtils;

final class MinuteChangeListener implements VScrollNumberPicker.OnSelectChangedListener {
    final VTimePicker timePicker;

    MinuteChangeListener(VTimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onSelectChanged(String oldValue, String newValue) {
        this.timePicker.minute = VStringUtils.parseInt(newValue);
        this.timePicker.notifyTimeChanged();
    }
}
