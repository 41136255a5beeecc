package com.vivo.space.widget.itemview;

import com.vivo.space.jsonparser.data.FriendItem;

/**
 * Listener of the add-friend rows: the row's add button hands on the friend to add, whom the
 * screen verifies first.
 */
public interface ItemClickListener extends ItemCallback {
    void verifyBeforeAdd(FriendItem item);
}
