/*
 * A VScrollNumberPicker subclass that adds no behaviour: each constructor passes its context,
 * attributes and style straight to the base.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;

public class VGeliScrollNumberPicker extends VScrollNumberPicker {

    public VGeliScrollNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VGeliScrollNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
