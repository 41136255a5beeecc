/*
 * Adds a progress-status row to the post-detail item list only when the post's antispam status is
 * 1 and it carries both a feedback bean and a progress bean.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import java.util.ArrayList;

import forum.delegate.ProgressStatusHolder;

public final class AntispamProgressHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        if (dataBean.getAntispamStatus() != 1) {
            return;
        }
        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean = dataBean.getFeedBackBean();
        // A missing feedback or progress bean leaves the list unchanged, even when the antispam
        // status is 1.
        if (feedBackBean != null) {
            ForumPostDetailServerBean.DataBean.ProgressBean progressBean = feedBackBean.getProgressBean();
            if (progressBean != null) {
                baseDtos.add(new ProgressStatusHolder(progressBean));
            }
        }
    }
}
