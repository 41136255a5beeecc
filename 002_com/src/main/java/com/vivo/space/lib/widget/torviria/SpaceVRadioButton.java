package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.selection.VRadioButton;

/**
 * The app's radio button: a VRadioButton whose checked colour a screen can set (the picker's
 * original-image switch follows the brand's colour).
 */
public class SpaceVRadioButton extends VRadioButton {

    public SpaceVRadioButton(Context context) {
        super(context);
    }

    public SpaceVRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckedColor(int color) {
        l(color);
    }
}
