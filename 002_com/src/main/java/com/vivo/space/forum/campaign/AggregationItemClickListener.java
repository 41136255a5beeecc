/*
 * Forwards a tapped list position to CampaignAggregationActivity.applySortOption, passing the held
 * activity with the index.
 */
package com.vivo.space.forum.campaign;

import android.view.View;
import android.widget.AdapterView;

// 事件点击监听
public final class AggregationItemClickListener implements AdapterView.OnItemClickListener {
    public final CampaignAggregationActivity activity;

    public AggregationItemClickListener(CampaignAggregationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is passed as is, with no bounds check and no shift.
        CampaignAggregationActivity.applySortOption(activity, i);
    }
}
