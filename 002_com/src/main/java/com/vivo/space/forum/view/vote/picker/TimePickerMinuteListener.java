/*
 * Parses the minute wheel's selected label, such as "07", into an int, stores it on the picker and
 * notifies its listeners; a non-numeric label makes Integer.valueOf throw NumberFormatException.
 */
package com.vivo.space.forum.view.vote.picker;

import com.torviria.widget.timepicker.VScrollNumberPicker;

final class TimePickerMinuteListener
    implements VScrollNumberPicker.OnSelectChangedListener
{
    final VTimePicker timePicker;
    TimePickerMinuteListener(VTimePicker vtimepicker)
    {
        super();
        timePicker = vtimepicker;
    }

    @Override
    public void onSelectChanged(String previous, String selected)
    {
        int minute = Integer.valueOf(selected).intValue();
        VTimePicker.setMinuteOfHour(timePicker, minute);
        VTimePicker.dispatchTimeChanged(timePicker);
    }
}
