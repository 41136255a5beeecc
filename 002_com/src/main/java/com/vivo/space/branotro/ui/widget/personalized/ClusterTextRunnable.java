/*
 * When run, sets a TextView's text to a community item's title. It skips the update if the host
 * Activity of the owner's layout is finishing or the item is null.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.space.branotro.data.uibean.personalized.BranotroCommunitySecondItem;

public final class ClusterTextRunnable implements Runnable {
    public final BranotroCommunitySecondItem item;
    public final TextView textView;
    public final BranotroPersonalizedLayout.CommunityItemCallback owner;
    public ClusterTextRunnable(BranotroPersonalizedLayout.CommunityItemCallback owner, BranotroCommunitySecondItem item, TextView textView) {
        this.owner = owner;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // The host context is cast to Activity, so it has to be one. A finishing Activity leaves
        // the text unchanged.
        if (((Activity) BranotroPersonalizedLayout.getHostContext(this.owner.layout)).isFinishing() || this.item == null) {
            return;
        }
        String title = this.item.getTitle();
        this.textView.setText(title);
    }
}
