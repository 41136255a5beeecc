package com.vivo.space.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab page indicator of the core layouts: the component one.
 */
public class TabPageIndicator extends com.vivo.space.component.widget.tablayout.TabPageIndicator {

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
