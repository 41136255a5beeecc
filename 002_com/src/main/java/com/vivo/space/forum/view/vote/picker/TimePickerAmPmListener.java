/*
 * Reacts to an AM/PM wheel change by setting the picker's morning flag, moving its 24-hour hour
 * into the matching half of the day, then notifying listeners. The flag is true only when the
 * selection equals the first AM/PM string.
 */
package com.vivo.space.forum.view.vote.picker;

import com.torviria.widget.timepicker.VScrollNumberPicker;

final class TimePickerAmPmListener
    implements VScrollNumberPicker.OnSelectChangedListener
{
    final VTimePicker timePicker;
    TimePickerAmPmListener(VTimePicker vtimepicker)
    {
        super();
        timePicker = vtimepicker;
    }

    @Override
    public void onSelectChanged(String previous, String selected)
    {

        VTimePicker.setMorning(timePicker, selected.equals(VTimePicker.getAmPmStrings(timePicker)[0]));
        if (VTimePicker.isMorning(timePicker))
        {
            // For example, hour 21 with AM chosen becomes 9, and hour 9 with PM chosen becomes 21;
            // an hour already in the right half is left alone.
            if (VTimePicker.getHourOfDay(timePicker) >= 12)
                VTimePicker.setHourOfDay(timePicker, VTimePicker.getHourOfDay(timePicker) - 12);
        } else
        if (VTimePicker.getHourOfDay(timePicker) < 12)
            VTimePicker.setHourOfDay(timePicker, VTimePicker.getHourOfDay(timePicker) + 12);
        VTimePicker.dispatchTimeChanged(timePicker);
    }
}
