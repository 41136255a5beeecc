/*
 * Click handler for one cross banner. It opens the banner's target through CommonStartHelper,
 * using the link type and URL with the holder's context, and then tells the holder through
 * onBannerClicked.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import bridge.BridgeCenter;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.utils.CommonStartHelper;

public final class CrossBannerClickListener implements View.OnClickListener {

    public final CrossBannerListViewHolder holder;

    public final ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean bannerInfo;

    public CrossBannerClickListener(ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean bannerInfoDtoBean, CrossBannerListViewHolder crossBannerListViewHolder) {
        this.holder = crossBannerListViewHolder;
        this.bannerInfo = bannerInfoDtoBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The returned bridge is not kept; only the call itself is made before the banner is
        // opened.
        BridgeCenter.getBridge();
        CommonStartHelper.startBannerByType(this.holder.getContext(), this.bannerInfo.getLinkType(), this.bannerInfo.getLinkUrl());
        // The holder is told of the click only after the start call has returned.
        CrossBannerListViewHolder.onBannerClicked(this.holder);
    }
}
