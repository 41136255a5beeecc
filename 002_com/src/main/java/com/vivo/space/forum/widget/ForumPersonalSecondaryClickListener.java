/*
 * On click, passes the recommended user's list bean and its view holder, both fixed at
 * construction, to ForumPersonalViewHolder's reportRightPostClick; the clicked view itself is
 * ignored.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.UserRecommendServerBean;

public final class ForumPersonalSecondaryClickListener implements View.OnClickListener {
    public final UserRecommendServerBean.DataBean.ListBean bean;
    public final ForumPersonalViewHolder holder;

    public ForumPersonalSecondaryClickListener(UserRecommendServerBean.DataBean.ListBean bean, ForumPersonalViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ForumPersonalViewHolder.Companion.reportRightPostClick(bean, holder);
    }
}
