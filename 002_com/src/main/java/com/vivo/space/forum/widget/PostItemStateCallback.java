/*
 * Item listener that can be given the selected position and reports its own type.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

public interface PostItemStateCallback extends SmartRecyclerViewBaseAdapter.ItemListener {

    void setSelectedPosition(int selectedPosition);

    int getType();
}
