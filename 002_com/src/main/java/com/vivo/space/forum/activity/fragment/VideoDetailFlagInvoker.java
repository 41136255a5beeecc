/*
 * Deferred comment-permission toggle. It captures the fragment, the post data and a flag at
 * construction, then passes all three in that order to toggleAllowComment when invoked. The
 * handler's result becomes this supplier's result.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import kotlin.jvm.functions.Function0;

public final class VideoDetailFlagInvoker implements Function0 {
    public final ForumPostDetailServerBean.DataBean dataBean;
    public final boolean flag;
    public final VideoDetailFragment fragment;

    public VideoDetailFlagInvoker(VideoDetailFragment videoDetailFragment, ForumPostDetailServerBean.DataBean dataBean, boolean z) {
        this.fragment = videoDetailFragment;
        this.dataBean = dataBean;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        ForumPostDetailServerBean.DataBean dataBean = this.dataBean;
        boolean z = this.flag;
        return VideoDetailFragment.toggleAllowComment(videoDetailFragment, dataBean, z);
    }
}
