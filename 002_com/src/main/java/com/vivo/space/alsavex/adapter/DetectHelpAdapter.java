/*
 * Registers three row delegates for this adapter: view type 101 goes to DetectHelpDelegate, 102 to
 * DetectFixDelegate and 103 to DetectNearStoreDelegate; an item's view type picks which one binds
 * it.
 */
package com.vivo.space.alsavex.adapter;

import com.vivo.space.component.widget.recycler.SuperRecyclerAdapter;

import alsavex.ui.DetectFixDelegate;
import alsavex.ui.DetectHelpDelegate;
import alsavex.ui.DetectNearStoreDelegate;

public class DetectHelpAdapter extends SuperRecyclerAdapter {

    public DetectHelpAdapter() {
        addViewType(101, new DetectHelpDelegate());
        addViewType(102, new DetectFixDelegate());
        addViewType(103, new DetectNearStoreDelegate());
    }
}
