/*
 * Turns each refresh event into loading the next page of the fragment's campaign list.
 */
package com.vivo.space.forum.campaign;

import refresh.OnRefreshListener;

public final class PageIncrementListener implements OnRefreshListener {
    final CampaignListFragment fragment;

    PageIncrementListener(CampaignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The page number is raised before the reload, so a fragment on page 1 fetches page 2.
        CampaignListFragment.setPageNo(fragment, CampaignListFragment.getPageNo(fragment) + 1);
        CampaignListFragment.reloadCampaignList(fragment);
    }
}
