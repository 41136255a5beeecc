/*
 * Handles cached tab-list data for the classify fragment. A non-null wrapper marks the load view
 * as successful and is handed to onTabListResponse; a null one is only logged.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.classify.data.TabItemWrapper;

final class ClassifyCacheDataObserver implements Observer<TabItemWrapper> {
    final ClassifyFragment fragment;

    ClassifyCacheDataObserver(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(TabItemWrapper cacheResp) {
        ClassifyFragment fragment = this.fragment;
        if (cacheResp != null) {
            LogUtils.debug("ClassifyFragment", "initViewModel() Cached data");
            ClassifyFragment.getLoadView(fragment).setLoadState(LoadState.SUCCESS);
            fragment.onTabListResponse(cacheResp);
        } else {
            LogUtils.debug("ClassifyFragment", "initViewModel() cache is null");
        }
        // The server load is requested on every change, with or without cached data, so a server
        // fetch follows each cache result.
        ClassifyFragment.getViewModel(fragment).loadServerTabList(false);
    }
}
