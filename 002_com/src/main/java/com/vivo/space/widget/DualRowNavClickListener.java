/*
 * Click handler for one entry of a dual-row navigation view. Every click first triggers cluster
 * export. Entries flagged with the new-bag icon go through LoginHelper with the
 * "goJumpAndRefreshIcon" tag and a JumpInfo holding the data and position. Other entries jump
 * straight away through DualRowNavView.jumpTo.
 */
package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.NavigationData;
import account2.LoginHelper;

public final class DualRowNavClickListener implements View.OnClickListener {
    public DualRowNavClickListener(DualRowNavView.NavAdapter adapter, NavigationData navigationData, int i) {
        this.adapter = adapter;
        this.navigationData = navigationData;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DualRowNavView.NavAdapter adapter = this.adapter;
        // This runs before either branch, so export happens even when the jump goes through
        // LoginHelper.
        ClusterInfoUtils.triggerClusterExport();
        final NavigationData navigationData = this.navigationData;
        final int i = this.position;
        if (navigationData.isNewBagIcon()) {
            DualRowNavView.JumpInfo info = new DualRowNavView.JumpInfo();
            info.navigationData = navigationData;
            info.position = i;
            LoginHelper.getInstance().runWithoutTag(DualRowNavView.getHostContext(adapter.outer), adapter.outer, "goJumpAndRefreshIcon", info);
        } else {
            DualRowNavView.jumpTo(adapter.outer, navigationData, i);
        }
    }

    public final DualRowNavView.NavAdapter adapter;
    public final NavigationData navigationData;
    public final int position;
}
