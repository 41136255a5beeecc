/*
 * A scroll number picker that reports each selection to a single listener, passing only the
 * selected position.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;

public class VLunarScrollNumberPicker extends VScrollNumberPicker {

    /**
     * Holds one listener; setOnValueChangeListener replaces it, and null stops notifications.
     */
    private OnValueChangeListener valueListener = null;

    public interface OnValueChangeListener{
        void onValueChange(int newValue);
    }

    public VLunarScrollNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLunarScrollNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void notifySelectionChanged(int position,String value, String tag) {
        // Forwards just the position and ignores value and tag. With no listener set, the change
        // is dropped.
        OnValueChangeListener listener = valueListener;
        if (listener != null) {
            listener.onValueChange(position);
        }
    }

    public final void setOnValueChangeListener(OnValueChangeListener listener) {
       valueListener = listener;
    }
}
