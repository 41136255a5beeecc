/*
 * Deferred top-post request. The constructor's third argument is stored as text and the fourth as
 * extraText. When invoked, requestTopPost gets the data, then text, then extraText, keeping the
 * constructor's order, and its result is returned.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import kotlin.jvm.functions.Function0;

public final class VideoDetailStringInvoker implements Function0 {
    public final String extraText;
    public final String text;
    public final ForumPostDetailServerBean.DataBean dataBean;
    public final VideoDetailFragment fragment;

    public VideoDetailStringInvoker(VideoDetailFragment videoDetailFragment, ForumPostDetailServerBean.DataBean dataBean, String str, String str2) {
        this.fragment = videoDetailFragment;
        this.extraText = str2;
        this.text = str;
        this.dataBean = dataBean;
    }

    @Override
    public final Object invoke() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        String str = this.extraText;
        ForumPostDetailServerBean.DataBean dataBean = this.dataBean;
        return VideoDetailFragment.requestTopPost(videoDetailFragment, dataBean, this.text, str);
    }
}
