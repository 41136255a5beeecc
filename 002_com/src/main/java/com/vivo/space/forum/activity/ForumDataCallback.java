/*
 * Single-method callback that hands a forum post video item to its implementer.
 */
package com.vivo.space.forum.activity;

import forum.delegate.ForumPostVideoItem;

public interface ForumDataCallback {
    void onDataLoaded(ForumPostVideoItem forumPostVideoItem);
}
