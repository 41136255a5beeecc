/*
 * Click listener for one post's share action. It forwards the fragment and the data bean captured
 * at construction to VideoDetailFragment.onShareClick, ignoring which view was clicked.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class VideoDetailDataTapListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;
    public final ForumPostDetailServerBean.DataBean dataBean;

    public VideoDetailDataTapListener(VideoDetailFragment fragment, ForumPostDetailServerBean.DataBean dataBean) {
        this.fragment = fragment;
        this.dataBean = dataBean;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment.onShareClick(this.fragment, this.dataBean);
    }
}
