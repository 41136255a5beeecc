/*
 * A click listener for a recommended zone item. It opens the item's destination using its type,
 * content id, link and topic thread type, then reports the click through the adapter's zone
 * fragment with the value "2".
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumZoneListBean;
import com.vivo.space.forum.layout.ForumRecommendZoneItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class RecommendZoneClickListener implements View.OnClickListener {
    public final ZoneBannerAdapter adapter;
    public final ForumZoneListBean.ForumRecommendDataBean dataBean;
    public final ForumRecommendZoneItemLayout itemLayout;

    public RecommendZoneClickListener(ZoneBannerAdapter zoneBannerAdapter, ForumZoneListBean.ForumRecommendDataBean forumRecommendDataBean, ForumRecommendZoneItemLayout forumRecommendZoneItemLayout) {
        this.adapter = zoneBannerAdapter;
        this.dataBean = forumRecommendDataBean;
        this.itemLayout = forumRecommendZoneItemLayout;
    }

    @Override
    public final void onClick(View view) {
        ZoneBannerAdapter zoneBannerAdapter = this.adapter;
        ForumZoneListBean.ForumRecommendDataBean bean = this.dataBean;
        int type = bean.getType();
        // The context comes from the item layout rather than from the clicked view.
        Context context = this.itemLayout.getContext();
        String contentId = bean.getContentId();
        // A null content id becomes an empty string before the jump.
        if (contentId == null) {
            contentId = "";
        }
        ForumExtend.handleZoneBannerJump(type, context, contentId, bean.getLinkTypeDto(), bean.getTopicThreadType());
        // The report runs after the jump call returns. ZoneNavigationClickListener reports "1"
        // through the same method for its recommend click.
        ZoneFragment.reportRecommendClick(zoneBannerAdapter.fragment, "2");
    }
}
