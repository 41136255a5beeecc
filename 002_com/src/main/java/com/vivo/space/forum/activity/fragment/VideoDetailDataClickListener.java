/*
 * Click listener that opens the author's profile for the post data captured at construction. It
 * forwards the fragment and bean to VideoDetailFragment.openAuthorProfile and ignores the clicked
 * view.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class VideoDetailDataClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;
    public final ForumPostDetailServerBean.DataBean dataBean;

    public VideoDetailDataClickListener(VideoDetailFragment fragment, ForumPostDetailServerBean.DataBean dataBean) {
        this.fragment = fragment;
        this.dataBean = dataBean;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment.openAuthorProfile(this.fragment, this.dataBean);
    }
}
