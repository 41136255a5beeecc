package com.vivo.space.component.widget.recycler.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the component layouts: core's RefreshRecyclerView.
 */
public class RefreshRecyclerView extends com.vivo.space.core.widget.recyclerview.RefreshRecyclerView {

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
