/*
 * Empty subclass of the smart recycler base adapter whose only constructor is protected and passes
 * null to the base constructor.
 */
package com.vivo.space.branotro.adapter;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

public class BranotroMainRecyclerAdapter extends SmartRecyclerViewBaseAdapter {

    protected BranotroMainRecyclerAdapter() {
        super(null);
    }
}
