/*
 * Deferred call that toggles the sink state of a post in the video detail fragment and returns
 * whatever toggleSink returns.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import kotlin.jvm.functions.Function0;

public final class VideoDetailInvoker implements Function0 {
    public final VideoDetailFragment fragment;
    public final ForumPostDetailServerBean.DataBean bean;

    public VideoDetailInvoker(VideoDetailFragment videoDetailFragment, ForumPostDetailServerBean.DataBean dataBean) {
        this.fragment = videoDetailFragment;
        this.bean = dataBean;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return VideoDetailFragment.toggleSink(this.fragment, this.bean);
    }
}
