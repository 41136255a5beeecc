/*
 * Converts each non-null proposal thread into a list post through convertDetailToPostList, wraps
 * it with createViewHolder and appends the result. A null or empty proposal list adds nothing.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.utils.ForumPostUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the posts that the detail lists under its proposal, each as a suggestion-style card
 * (SuggestQuestionDelegate), in server order.
 */
public final class PostProposalHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        List<ForumPostDetailServerBean.DataBean> proposals = dataBean.getThreadOfProposalBean();
        if (proposals == null || proposals.isEmpty()) {
            return;
        }
        for (ForumPostDetailServerBean.DataBean proposal : proposals) {
            // Null entries are skipped, so a list of three with one null adds two cards.
            if (proposal == null) {
                continue;
            }
            baseDtos.add(ForumPostUtils.createViewHolder(ForumPostUtils.convertDetailToPostList(proposal, false),
                    0, "", "", "", -1, true, "", "", "", "", "", "", "", "", ""));
        }
    }
}
