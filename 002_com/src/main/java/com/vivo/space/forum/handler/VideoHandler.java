/*
 * Adds a video item for posts that have videos, using only the first video in the list together
 * with the post's tid.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.ArrayList;

import forum.delegate.ForumPostVideoItem;

public final class VideoHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        if (dataBean.getVideoDtos() != null && !dataBean.getVideoDtos().isEmpty()) {
            ForumVideoDtosBean forumVideoDtosBean = dataBean.getVideoDtos().get(0);

            String tid = dataBean.getTid();
            boolean isFeedBackOrSuggest;
            // The flag is true for SHAREMOMENT_QUESTIONS and SHAREMOMENT_SUGGEST posts and false
            // for any other or null type. The null checks come first because the Integer is
            // unboxed for each comparison.
            if (dataBean.getThreadType() != null && dataBean.getThreadType() == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()) {
                isFeedBackOrSuggest = true;
            } else if (dataBean.getThreadType() != null && dataBean.getThreadType() == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()) {
                isFeedBackOrSuggest = true;
            } else {
                isFeedBackOrSuggest = false;
            }
            // The third constructor argument is always false here.
            baseDtos.add(new ForumPostVideoItem(forumVideoDtosBean, tid, false, isFeedBackOrSuggest));
        }
    }
}
