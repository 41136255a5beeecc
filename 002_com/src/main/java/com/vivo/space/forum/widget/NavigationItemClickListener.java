/*
 * Handles a tap on one navigation entry of the forum main page. It first hands the entry to the
 * nav binder's click handler, then reports the tap with the entry's position and name.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;

import app.stats.VivoDataReportUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NavigationItemClickListener implements View.OnClickListener {
    public final ForumMainNavBinder owner;
    public final ForumMainPageThreadListServerBean.DataBean.NavigationsBean navItem;
    /**
     * Sent as statPos through String.valueOf, so position 3 is reported as "3".
     */
    public final int position;

    public NavigationItemClickListener(ForumMainNavBinder owner, ForumMainPageThreadListServerBean.DataBean.NavigationsBean navItem, int position) {
        this.owner = owner;
        this.navItem = navItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ForumMainNavBinder.handleNavigationClick(owner, this.navItem);
        VivoDataReportUtils.reportTraceImmediateEvent(1,
                "001|015|01|077",
                MapsKt.hashMapOf(TuplesKt.to("statPos", String.valueOf(this.position)), TuplesKt.to("name", this.navItem.getName())));
    }
}
