/*
 * A linear layout that, when given a LinearDrawingDelegate and press mode 1, lets the delegate
 * refuse entry to the pressed state while always allowing release. In every other case setPressed
 * behaves as in LinearLayout.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VPopupTouchLinearLayout extends LinearLayout {

    private LinearDrawingDelegate pressHandler;
    private int pressMode;

    public VPopupTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VPopupTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VPopupTouchLinearLayout(Context context) {
        super(context);
    }

    /**
     * Both values are stored together. A null helper turns off the filtering whatever pressAction
     * is.
     */
    public void setPressConfig(LinearDrawingDelegate helper, int pressAction) {
        pressHandler = helper;
        pressMode = pressAction;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressHandler == null) {
            super.setPressed(pressed);
            return;
        }
        if (pressMode != 1) {
            super.setPressed(pressed);
            return;
        }
        if (!pressed) {
            super.setPressed(false);
        } else {
            // When shouldIgnorePress returns true, the call is dropped and the pressed state stays
            // as it was.
            if (!pressHandler.shouldIgnorePress()) {
                super.setPressed(pressed);
            }
        }
    }
}
