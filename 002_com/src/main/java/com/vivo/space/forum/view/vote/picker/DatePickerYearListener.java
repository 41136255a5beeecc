/*
 * Passes the year wheel's selected text straight to VDatePicker.onDateSelected, tagged
 * DateType.YEAR; the previous value is ignored.
 */
package com.vivo.space.forum.view.vote.picker;

import com.torviria.widget.timepicker.VScrollNumberPicker;

final class DatePickerYearListener
    implements VScrollNumberPicker.OnSelectChangedListener
{
    final VDatePicker datePicker;
    DatePickerYearListener(VDatePicker datepicker)
    {
        super();
        datePicker = datepicker;
    }

    @Override
    public void onSelectChanged(String previous, String selected)
    {
        VDatePicker.onDateSelected(datePicker, selected, VDatePicker.DateType.YEAR);
    }
}
