/*
 * Applies the default tab list to the classify fragment: a non-null wrapper sets the load view to
 * success and is passed to onTabListResponse, while null sets it to failed.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.classify.data.TabItemWrapper;

final class ClassifyDefaultDataObserver implements Observer<TabItemWrapper> {
    final ClassifyFragment fragment;

    ClassifyDefaultDataObserver(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(TabItemWrapper tabItemWrapper) {
        LogUtils.debug("ClassifyFragment", "initViewModel() Default data");
        if (tabItemWrapper != null) {
            ClassifyFragment.getLoadView(fragment).setLoadState(LoadState.SUCCESS);
            fragment.onTabListResponse(tabItemWrapper);
        } else {
            // Unlike the cache observer, this path requests no further load, so the failed state
            // stays as it is.
            ClassifyFragment.getLoadView(fragment).setLoadState(LoadState.FAILED);
        }
    }
}
