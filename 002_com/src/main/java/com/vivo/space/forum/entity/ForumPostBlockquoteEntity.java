/*
 * Collects the text pieces of one quoted block in order. getData returns the live list, not a
 * copy.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

public class ForumPostBlockquoteEntity {
    private List<ForumPostText> mData = new ArrayList<>();

    public final void addText(ForumPostText forumPostText) {
        mData.add(forumPostText);
    }

    public final List<ForumPostText> getData() {
        return mData;
    }
}
