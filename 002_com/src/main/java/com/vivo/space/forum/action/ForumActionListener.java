/*
 * Callback contract that forum UI code uses to report item selection, text edits, index changes
 * and topic clicks.
 */
package com.vivo.space.forum.action;

import java.util.ArrayList;

public interface ForumActionListener {
    void onItemsSelected(boolean selected, String primaryText, String secondaryText, ArrayList items);

    void onTextChanged(String text);

    void onIndexChanged(int index);

    void onTopicClicked(String topic);
}
