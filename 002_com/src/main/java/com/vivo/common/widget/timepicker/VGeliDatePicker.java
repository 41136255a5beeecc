/*
 * A VDatePicker variant whose only change is its layout: the inflateLayout hook inflates
 * vigour_geli_date_picker into this view and attaches it as children.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class VGeliDatePicker extends VDatePicker {

    public VGeliDatePicker(Context context, AttributeSet attrs) {
        // Passes 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    @Override
    protected final void inflateLayout(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.vigour_geli_date_picker, this, true);
    }

    public VGeliDatePicker(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

}
