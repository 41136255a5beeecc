package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plain {@link RelativeLayout} used as the pinned section header of a
 * {@link PinnedHeaderListView}.
 */
public class PinnedHeaderView extends RelativeLayout {
    /**
     * PinnedHeaderListView casts the adapter's header view to this type, so adapters must return
     * one.
     */
    public PinnedHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PinnedHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PinnedHeaderView(Context context) {
        this(context, null);
    }
}
