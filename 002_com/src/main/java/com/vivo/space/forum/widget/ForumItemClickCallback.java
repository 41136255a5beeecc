/*
 * Item listener that also receives an action with its position, title and report URL.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

public interface ForumItemClickCallback extends SmartRecyclerViewBaseAdapter.ItemListener {

    void onItemAction(int position, String positionTitle, String reportUrl);
}
