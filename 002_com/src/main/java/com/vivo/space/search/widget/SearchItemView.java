/*
 * Abstract RelativeLayout base for search rows that gives every instance the shared selector
 * drawable from the lib resources as its background, so subclasses need not set it.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vivo.space.lib.R;

public abstract class SearchItemView extends RelativeLayout {

    public SearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.space_lib_selector_bg);
    }
}
