/*
 * Handles a tap on a banner image. It first sends a trace event with the banner's list position
 * and, where present, its id and name. It then starts the banner's link through CommonStartHelper,
 * using the link type and destination.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

public final class BannerClickListener implements View.OnClickListener {
    public final int position;
    public final ForumMainPageThreadListServerBean.DataBean.BannersBean banner;
    public final ForumMainTabBannerViewHolder holder;

    public BannerClickListener(int position, ForumMainPageThreadListServerBean.DataBean.BannersBean banner, ForumMainTabBannerViewHolder holder) {
        this.position = position;
        this.banner = banner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap = new HashMap();
        // The position is stored as a string under statPos. The id and content keys are left out
        // when their values are null, rather than stored as null.
        hashMap.put("statPos", String.valueOf(position));
        String bannerId = banner.getBannerId();
        if (bannerId != null) {
            hashMap.put("id", bannerId);
        }
        String name = banner.getName();
        if (name != null) {
            hashMap.put("content", name);
        }
        VivoDataReportUtils.reportTraceImmediateEvent(2, "001|002|01|077", hashMap);
        BridgeCenter.getBridge();
        Context context = holder.getContext();
        String linkDest = banner.getLinkDest();
        CommonStartHelper.startBanner(context, banner.getLinkType(), linkDest);
    }
}
