/*
 * Registers the row delegates for this adapter, mapping view type 101 to AutoDetectDelegate and
 * 102 to DetectErrorTipsDelegate, so each item renders through the delegate matching its type.
 */
package com.vivo.space.alsavex.adapter;

import com.vivo.space.component.widget.recycler.SuperRecyclerAdapter;

import alsavex.ui.AutoDetectDelegate;
import alsavex.ui.DetectErrorTipsDelegate;

public class AutoDetectAdapter extends SuperRecyclerAdapter {

    public AutoDetectAdapter() {
        addViewType(101, new AutoDetectDelegate());
        addViewType(102, new DetectErrorTipsDelegate());
    }
}
