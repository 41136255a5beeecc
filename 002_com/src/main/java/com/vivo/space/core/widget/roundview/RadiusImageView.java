package com.vivo.space.core.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view of the core layouts under its roundview name: core's RadiusImageView.
 */
public class RadiusImageView extends com.vivo.space.core.widget.RadiusImageView {

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
