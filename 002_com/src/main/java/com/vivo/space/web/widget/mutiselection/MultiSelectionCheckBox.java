/*
 * A check box with a fixed button drawable whose toggle can be vetoed by an optional
 * ToggleInterceptor; MultiSelectItemView places it over each item. Each toggle asks the
 * interceptor, if one is set, before checking the box.
 */
package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MultiSelectionCheckBox extends CheckBox {
    private ToggleInterceptor interceptor;

    public MultiSelectionCheckBox(Context context) {
        super(context);
        setButtonDrawable(2131232413);
    }

    public MultiSelectionCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(2131232413);
    }

    public MultiSelectionCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(2131232413);
    }

    public void setInterceptor(ToggleInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Shifting the canvas by the left padding moves the drawn button right by that amount;
        // save and restore keep the shift from leaking into later drawing.
        canvas.translate(getPaddingLeft(), 0.0F);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void toggle() {
        boolean bool = false;
        if (this.interceptor != null) {
            // A true result from shouldToggle stops an unchecked box from becoming checked; with
            // no interceptor the flag stays false and every toggle goes through.
            bool = this.interceptor.shouldToggle(this);
        }
        // The interceptor can only block checking; unchecking always goes through
        if ((isChecked()) || (!bool)) {
            super.toggle();
        }
    }

    public static abstract interface ToggleInterceptor {
        public abstract boolean shouldToggle(CheckBox checkBox);
    }
}
