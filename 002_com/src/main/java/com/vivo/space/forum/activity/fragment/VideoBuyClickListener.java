/*
 * A click listener for a product entry on a video detail page. It passes the post data, the
 * fragment and the SKU captured at construction to VideoDetailFragment.onSkuClick; the clicked
 * view is not used.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class VideoBuyClickListener implements View.OnClickListener {
    public final ForumPostDetailServerBean.DataBean dataBean;
    public final VideoDetailFragment fragment;
    public final ForumSkuVo skuVo;

    public VideoBuyClickListener(ForumPostDetailServerBean.DataBean dataBean, VideoDetailFragment videoDetailFragment, ForumSkuVo forumSkuVo) {
        this.dataBean = dataBean;
        this.fragment = videoDetailFragment;
        this.skuVo = forumSkuVo;
    }

    @Override
    public final void onClick(View view) {
        ForumSkuVo forumSkuVo = this.skuVo;
        VideoDetailFragment.onSkuClick(this.dataBean, this.fragment, forumSkuVo);
    }
}
