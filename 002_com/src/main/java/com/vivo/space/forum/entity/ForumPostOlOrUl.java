/*
 * Collects the text items of one list block in insertion order. getForumPostTextList returns the
 * live list.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

public class ForumPostOlOrUl {
    private List<ForumPostText> mForumPostTextList = new ArrayList<>();

    public final void addText(ForumPostText forumPostText) {
        mForumPostTextList.add(forumPostText);
    }

    public final List<ForumPostText> getForumPostTextList() {
        return mForumPostTextList;
    }
}
