package com.vivo.space.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The touch-eating frame of the core layouts: the component one.
 */
public class EatTouchEventView extends com.vivo.space.component.widget.EatTouchEventView {

    public EatTouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EatTouchEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
