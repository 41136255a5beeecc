/*
 * A concrete VTimePicker that adds nothing and passes all three constructor arguments to the base
 * class.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;

public final class DefaultTimePicker extends VTimePicker {
    public DefaultTimePicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
