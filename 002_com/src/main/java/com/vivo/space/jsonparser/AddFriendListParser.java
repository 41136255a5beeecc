package com.vivo.space.jsonparser;

import com.vivo.space.jsonparser.data.Item;

/**
 * A page of the friend requests the user has received: the friend list's entries, shown as rows
 * with an add button.
 */
public class AddFriendListParser extends FriendListParser {
    @Override
    protected int getItemType() {
        return Item.ADD_USER_LIST_ITEM_TYPE;
    }
}
