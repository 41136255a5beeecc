/*
 * Scroll number picker for lunar fields. It shows the first totalCount strings of a given array
 * and, when the selection changes, announces the value for accessibility and then reports it to a
 * single listener.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;

public class VLunarScrollNumberPicker extends VScrollNumberPicker {
    /**
     * Interface to listen for changes of the current value.
     */
    public interface OnValueChangeListener {

        /**
         * Called upon a change of the current value.
         */
        void onValueChange(int filterResult, String filteredResult);
    }
    private OnValueChangeListener listener = null;

    public VLunarScrollNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VLunarScrollNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public final void setDisplayedItems(String[] strings, int visibleItemCount,
            int totalCount) {
        // A null array or a count of zero or less leaves the current items in place; otherwise the
        // array must hold at least totalCount entries.
        if (strings == null || totalCount <= 0) {
            return;
        }
        String[] disPlayString = new String[totalCount];
        for (int index = 0; index < totalCount; index++) {
            disPlayString[index] = strings[index];
        }
        setData(visibleItemCount,disPlayString);
    }

    @Override
    protected final void notifySelectChanged(int filterResult, String filteredResult,
            String unit) {
        // Replaces U+3007, the ideographic zero, with "0" so the announcement reads a digit, and
        // appends the unit text.
        announceForAccessibility(filteredResult.replace("\u3007", "0") + unitText);
        OnValueChangeListener listener = this.listener;
        if (listener != null) {
            listener.onValueChange(filterResult, filteredResult);
        }
    }
}
