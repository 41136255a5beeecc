/*
 * Reports a month wheel change to VDatePicker.onDateSelected with DateType.MONTH, first mapping
 * the shown label to a value through the picker's getMonthValues map.
 */
package com.vivo.space.forum.view.vote.picker;

import com.torviria.widget.timepicker.VScrollNumberPicker;

final class DatePickerMonthListener
    implements VScrollNumberPicker.OnSelectChangedListener
{
    final VDatePicker datePicker;
    DatePickerMonthListener(VDatePicker datepicker)
    {
        super();
        datePicker = datepicker;
    }

    @Override
    public void onSelectChanged(String previous, String selected)
    {
        VDatePicker.onDateSelected(datePicker, (String)VDatePicker.getMonthValues(datePicker).get(selected), VDatePicker.DateType.MONTH);
    }
}
