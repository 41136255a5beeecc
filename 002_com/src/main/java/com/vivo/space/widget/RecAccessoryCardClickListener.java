/*
 * Click listener for a recommended accessory card; it picks how to open the card's jump link from
 * the card's jump type.
 */
package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.utils.CommonStartHelper;
import app.url.UrlUtils;

final class RecAccessoryCardClickListener implements View.OnClickListener {
    RecAccessoryCardClickListener(RecAccessoryCardItemView recAccessoryCardItemView) {
        RecAccessoryCardClickListener.this.itemView = recAccessoryCardItemView;
    }

    @Override
    public void onClick(View v) {
        // For jump type 1, device ids are appended to the link and the result is written back to
        // the view before opening, so the branch below uses the rewritten link.
        if (RecAccessoryCardItemView.getJumpType2(itemView) == 1) {
            RecAccessoryCardItemView.setJumpLink(itemView, UrlUtils.appendDeviceIds
                    (RecAccessoryCardItemView.contextOf(itemView), RecAccessoryCardItemView.getJumpLink(itemView)));
        }
        // Jump type 4 opens campaign aggregation. Every other type, including 1, goes through
        // startBanner2 with the type passed along.
        if (RecAccessoryCardItemView.getJumpType2(itemView) == 4) {
            CommonStartHelper.startCampaignAggregation(
                    RecAccessoryCardItemView.contextOf(itemView), 2, false, RecAccessoryCardItemView.getJumpLink(itemView));
        } else {
            CommonStartHelper.startBanner2(
                    RecAccessoryCardItemView.contextOf(itemView), RecAccessoryCardItemView.getJumpLink(itemView),
                    RecAccessoryCardItemView.getJumpType2(itemView), false, null, null);
        }
    }

    RecAccessoryCardItemView itemView;
}
