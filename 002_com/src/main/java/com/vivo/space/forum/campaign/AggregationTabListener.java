/*
 * Forwards a selected tab to its activity: a() hands tab.h() to selectTab, while b() and c()
 * ignore their tab.
 */
package com.vivo.space.forum.campaign;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

// Tab 切换监听
final class AggregationTabListener implements VTabLayoutInternal.k_2 {
    /**
     * The held activity receives every selection, so it must outlive the tab layout this listener
     * is attached to.
     */
    final CampaignAggregationActivity activity;

    AggregationTabListener(CampaignAggregationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(VTabLayoutInternal.n_2 tab) {
        activity.selectTab(tab.h());
    }

    @Override
    public final void b(VTabLayoutInternal.n_2 tab) {
    }

    @Override
    public final void c(VTabLayoutInternal.n_2 tab) {
    }
}
