package com.vivo.common.widget;

import android.content.Context;
import android.widget.DatePicker;

/**
 * Stand-in for the phone's date picker widget com.vivo.common.widget.BBKDatePicker: Android's
 * DatePicker.
 */
public class BBKDatePicker extends DatePicker {

    public BBKDatePicker(Context context) {
        super(context);
    }
}
