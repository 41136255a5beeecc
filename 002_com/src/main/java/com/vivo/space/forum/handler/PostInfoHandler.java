package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.ArrayList;

import forum.delegate.ForumPostDetailDateAndViewsDto;

/**
 * Adds the post's info row (PostSummaryDelegate): publish time, view count, IP location, the lock
 * marker of a hidden post and the AI-content marker.
 */
public final class PostInfoHandler implements PostDetailHandler {

    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        Long publish = dataBean.getPublish();
        String date = publish != null ? ForumExtend.formatTimeLabel(publish) : "";
        Integer views = dataBean.getViews();
        String viewsText = ForumCommonUtils.formatWanString(String.valueOf(views != null ? views : 0));
        baseDtos.add(new ForumPostDetailDateAndViewsDto(dataBean.getTid(), date, viewsText,
                dataBean.getIpLocation(), dataBean.getHideByStatus(), dataBean.mContainAiContent == 1));
    }
}
