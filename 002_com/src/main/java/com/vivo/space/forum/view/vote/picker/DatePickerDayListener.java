/*
 * Forwards a new selection on the day wheel to VDatePicker.onDateSelected, passing the selected
 * text unchanged and tagged DateType.DAY.
 */
package com.vivo.space.forum.view.vote.picker;

import com.torviria.widget.timepicker.VScrollNumberPicker;

final class DatePickerDayListener implements VScrollNumberPicker.OnSelectChangedListener
{
    final VDatePicker datePicker;
	
	DatePickerDayListener(VDatePicker datepicker)
	{
	    super();
        datePicker = datepicker;
	}
	
    @Override
    public void onSelectChanged(String previous, String selected)
    {
        VDatePicker.onDateSelected(datePicker, selected, VDatePicker.DateType.DAY);
    }
}
