package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.button.fab.VFabButton;

/**
 * The app's floating action button: a VFabButton that layouts name by the app's widget package.
 */
public class SpaceVFabButton extends VFabButton {

    public SpaceVFabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVFabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
