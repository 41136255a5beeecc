/*
 * Retry click handler for a shop page: it switches the load view to loading and then restarts
 * loading by one of two paths, chosen by the fragment's floor type.
 */
package com.vivo.space.shop.classify;

import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;

import org.greenrobot.eventbus.EventBus;
import shop.event.RefreshClassifyTabListEvent;

final class ShopRetryClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopRetryClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        ShopFragment fragment = this.fragment;
        // For floor type 1, a RefreshClassifyTabListEvent is posted on the default EventBus to
        // reload the classify tab list instead of this page's list.
        if (fragment.floorType == 1) {
            ShopFragment.getLoadView(fragment).setLoadState(LoadState.LOADING);
            EventBus.getDefault().post(new RefreshClassifyTabListEvent(fragment.floorType));
            return;
        }
        ShopFragment.getLoadView(fragment).setLoadState(LoadState.LOADING);
        ShopViewModel viewModelOf = ShopFragment.getViewModelOf(fragment);
        ClassifyTabFloorItem floorItem = ShopFragment.classifyTabFloorItemOf(fragment);
        String floorName = fragment.floorName;
        // The floor counts as first only at position 0, so floorPosition 2, for example, passes
        // false. The fragment's current data wrapper is passed along with the floor item and name.
        boolean floorIsFirst = false;
        if (fragment.floorPosition == 0) {
            floorIsFirst = true;
        }
        viewModelOf.loadServerShopList2(floorItem, floorName, floorIsFirst, ShopFragment.getDataWrapper(fragment));
    }
}
