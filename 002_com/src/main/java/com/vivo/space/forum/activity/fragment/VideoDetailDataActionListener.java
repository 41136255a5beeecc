/*
 * Click listener that opens the comment list for the post whose data bean was captured at
 * construction. It calls VideoDetailFragment.openCommentList with the fragment and that bean.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class VideoDetailDataActionListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;
    public final ForumPostDetailServerBean.DataBean dataBean;

    public VideoDetailDataActionListener(VideoDetailFragment fragment, ForumPostDetailServerBean.DataBean dataBean) {
        this.fragment = fragment;
        this.dataBean = dataBean;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment.openCommentList(this.fragment, this.dataBean);
    }
}
