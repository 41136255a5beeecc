package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch whose change is saved somewhere: its listener hears every change (by the user
 * or set in code), and while a change is being saved the switch is loading and can't be flipped.
 */
public class BbkMoveBoolButton extends Switch {

    public BbkMoveBoolButton(Context context) {
        super(context);
    }

    public BbkMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BbkMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The listener told of each change of the checked state. */
    public final void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }

    /** A change is being saved: the switch can't be flipped until finishLoading. */
    public final void startLoading() {
        setEnabled(false);
    }

    public final void finishLoading() {
        setEnabled(true);
    }

    public final boolean isLoading() {
        return !isEnabled();
    }
}
