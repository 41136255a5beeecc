/*
 * An adapter item listener that can also set a post's like state by its tid.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

public interface PostListAdapterCallback extends SmartRecyclerViewBaseAdapter.ItemListener {
    void setItemState(String tid, boolean like);
}
