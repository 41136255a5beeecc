package com.vivo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.common.widget.BBKDatePicker;

/**
 * Stand-in for the phone's date picker dialog com.vivo.app.BBKDatePickerDialog: an AlertDialog
 * holding a BBKDatePicker that hands the picked date to its listener when its positive button,
 * whose click listener is the dialog itself, is pressed.
 */
public class BBKDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(BBKDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final BBKDatePicker datePicker;
    private final OnDateSetListener listener;

    public BBKDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context);
        this.listener = listener;
        datePicker = new BBKDatePicker(context);
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
    }

    public BBKDatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth());
        }
    }
}
