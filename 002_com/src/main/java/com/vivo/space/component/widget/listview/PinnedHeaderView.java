/*
 * RelativeLayout that marks a view as a pinned section header; PinnedHeaderListView casts the
 * adapter's header view to this type, so getHeaderView must return one.
 */
package com.vivo.space.component.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PinnedHeaderView extends RelativeLayout {

    public PinnedHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PinnedHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
