/*
 * Passes server shop-list data to the shop page fragment's onDataResponse with true as the second
 * argument, where the cache observer passes false. Null values are forwarded as they are, whereas
 * the cache path switches to loading on null.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;

final class ShopServerDataObserver implements Observer<ShopListDataWrapper> {
    final ShopFragment fragment;

    ShopServerDataObserver(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(ShopListDataWrapper shopListDataWrapper) {
        ShopFragment fragment = this.fragment;
        LogUtils.debug("ShopFragment", "initViewModel() " + ShopFragment.getLogTag(fragment) + " Load server data ");
        fragment.onDataResponse(shopListDataWrapper, true);
    }
}
