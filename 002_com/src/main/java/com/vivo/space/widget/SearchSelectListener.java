package com.vivo.space.widget;

import com.vivo.space.jsonparser.data.FriendItem;

/**
 * Told when a friend's selection changed in the search results, so the screen's own list marks
 * the same friend.
 */
public interface SearchSelectListener {
    void toggleItemSelected(FriendItem item);
}
