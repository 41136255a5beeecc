/*
 * A RelativeLayout subtype that the pinned-header list requires for its header view; it adds no
 * behaviour of its own.
 */
package com.vivo.space.core.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PinnedHeaderView extends RelativeLayout {
    public PinnedHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    public PinnedHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
