package com.vivo.space.ui.forum;

/**
 * What a post editor does when the user leaves it or its publish ends: keep the text as a draft,
 * drop it, or close after the publish.
 */
public interface PostActionListener {
    void saveDraftAndFinish();

    void discardDraftAndFinish();

    void onPublishResult(Object result);
}
