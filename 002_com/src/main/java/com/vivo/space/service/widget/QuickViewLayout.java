/*
 * Works exactly as QuickViewBanner under another view class name, and passes both constructors
 * straight to it.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.util.AttributeSet;

public class QuickViewLayout extends QuickViewBanner {

    public QuickViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
