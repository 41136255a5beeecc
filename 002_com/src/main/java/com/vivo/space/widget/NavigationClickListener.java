/*
 * Holds one channel's data and its item view, and on a tap starts the channel's jump type and
 * target through CommonStartHelper.
 */
package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.utils.CommonStartHelper;

/**
 * Opens a navigation channel's target, by its jump type, when its item is tapped.
 */
final class NavigationClickListener implements View.OnClickListener {
    final NavigationItemView itemView;
    final NavigationData navigationData;

    NavigationClickListener(NavigationItemView itemView, NavigationData navigationData) {
        this.itemView = itemView;
        this.navigationData = navigationData;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the item view at tap time, and the type and target are passed on
        // unchanged.
        CommonStartHelper.startBannerByType(itemView.context, navigationData.getmJumpleType(),
                navigationData.getmJumpleTarget());
    }
}
