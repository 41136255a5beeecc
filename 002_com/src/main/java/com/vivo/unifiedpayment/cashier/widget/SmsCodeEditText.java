/*
 * Numeric text field for an SMS code that records when it last gained focus. Both constructors
 * force number input after super, which overrides any inputType set in XML. writeStartTime starts
 * at -1 and is reset to the current wall-clock time on every focus gain. getWriteStartTime
 * therefore returns -1 until the first focus and the most recent focus time after that.
 */
package com.vivo.unifiedpayment.cashier.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;

import com.amap.api.col._2sl.ab_2;
import com.vivo.space.lib.widget.torviria.SpaceEditText;

public class SmsCodeEditText extends SpaceEditText {
    private long writeStartTime = -1;
    public SmsCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public SmsCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Wall-clock time can jump if the device clock changes, so the difference between two
            // such readings is not guaranteed to be positive.
            writeStartTime = System.currentTimeMillis();
            ab_2.m("SmsCodeEditText", "onFocusChanged record mWriteStartTime:" + writeStartTime);
        }
    }

    public final long getWriteStartTime() {
        return writeStartTime;
    }
}
