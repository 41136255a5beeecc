/*
 * A click listener for a zone class entry. It collapses the app bar, selects the class item at the
 * stored position and scrolls to the zone with the bean's id.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.vivo.space.forum.entity.ForumZoneListBean;

public final class ZoneExpandClickListener implements View.OnClickListener {
    public final ZoneFragment fragment;
    public final int position;
    public final ForumZoneListBean.DataBean dataBean;

    public ZoneExpandClickListener(ZoneFragment zoneFragment, int i, ForumZoneListBean.DataBean dataBean) {
        this.fragment = zoneFragment;
        this.position = i;
        this.dataBean = dataBean;
    }

    @Override
    public final void onClick(View view) {
        ZoneFragment zoneFragment = this.fragment;
        AppBarLayout appBarLayout = ZoneFragment.getAppBarLayout(zoneFragment);
        // The app bar may be null; selection and scrolling still run.
        if (appBarLayout != null) {
            // setExpanded(false) collapses the app bar with animation.
            appBarLayout.setExpanded(false);
        }
        ZoneFragment.selectClassItem(zoneFragment, this.position);
        ZoneFragment.scrollToZone(zoneFragment, this.dataBean.getId());
    }
}
