/*
 * Deferred shield toggle: it captures the video detail fragment and the post data at construction.
 * When invoked, it passes both to toggleShield and returns that call's result as its own.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import kotlin.jvm.functions.Function0;

public final class VideoDetailDataInvoker implements Function0 {
    public final ForumPostDetailServerBean.DataBean dataBean;
    public final VideoDetailFragment fragment;

    public VideoDetailDataInvoker(VideoDetailFragment videoDetailFragment, ForumPostDetailServerBean.DataBean dataBean) {
        this.fragment = videoDetailFragment;
        this.dataBean = dataBean;
    }

    @Override
    public final Object invoke() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        ForumPostDetailServerBean.DataBean dataBean = this.dataBean;
        return VideoDetailFragment.toggleShield(videoDetailFragment, dataBean);
    }
}
