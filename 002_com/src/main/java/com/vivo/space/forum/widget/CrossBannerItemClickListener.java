/*
 * Click handler that hands the holder, its stored item and the banner info to
 * CrossBannerViewHolder.reportAndOpen. All three are fixed when the listener is created, so a
 * click always acts on those captured values.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;

public final class CrossBannerItemClickListener implements View.OnClickListener {

    public final CrossBannerViewHolder.CrossBannerItemBean item;

    public final ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean bannerInfo;

    public final CrossBannerViewHolder holder;

    public CrossBannerItemClickListener(CrossBannerViewHolder crossBannerViewHolder, CrossBannerViewHolder.CrossBannerItemBean crossBannerItemBean, ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean bannerInfoDtoBean) {
        this.item = crossBannerItemBean;
        this.bannerInfo = bannerInfoDtoBean;
        this.holder = crossBannerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view passed in is ignored.
        CrossBannerViewHolder.reportAndOpen(this.holder, this.item, this.bannerInfo);
    }
}
