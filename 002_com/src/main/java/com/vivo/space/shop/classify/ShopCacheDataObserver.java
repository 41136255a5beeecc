/*
 * Handles cached shop-list data for a shop page fragment. Non-null data goes to onDataResponse
 * with false as the second argument, where the server observer passes true. A null cache switches
 * the load view to loading instead.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;

final class ShopCacheDataObserver implements Observer<ShopListDataWrapper> {
    final ShopFragment fragment;

    ShopCacheDataObserver(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(ShopListDataWrapper shopListDataWrapper) {
        ShopFragment fragment = this.fragment;
        LogUtils.debug("ShopFragment", "initViewModel() " + ShopFragment.getLogTag(fragment) + " Load cache data ");
        if (shopListDataWrapper != null) {
            fragment.onDataResponse(shopListDataWrapper, false);
        } else {
            ShopFragment.getLoadView(fragment).setLoadState(LoadState.LOADING);
        }
    }
}
