/*
 * Passes the tapped position to CampaignListActivity.Companion.selectType together with the held
 * activity, so the activity applies the type chosen at that index.
 */
package com.vivo.space.forum.campaign;

import android.view.View;
import android.widget.AdapterView;

public final class CampaignListItemClickListener implements AdapterView.OnItemClickListener {
    public final CampaignListActivity activity;

    public CampaignListItemClickListener(CampaignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CampaignListActivity.Companion.selectType(activity, i);
    }
}
