package com.vivo.space.widget;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.widget.itemview.ItemCallback;

/**
 * Listener of the friend-pick rows (AtFriendSearchItemView): a tapped friend is offered to the
 * screen, which may refuse the change (for example when the pick limit is reached).
 */
public interface ItemClickListener3 extends ItemCallback {
    /** Returns false when the row's selected state must stay as it is. */
    boolean toggleSelection(Item item);
}
