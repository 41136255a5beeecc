/*
 * Applies the server tab list to the classify fragment.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.classify.data.TabItemWrapper;

final class ClassifyServerDataObserver implements Observer<TabItemWrapper> {
    final ClassifyFragment fragment;

    ClassifyServerDataObserver(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(TabItemWrapper serverResp) {
        ClassifyFragment fragment = this.fragment;
        // Success is set before the null check, so even a null server response clears the loading
        // state; only non-null data reaches onTabListResponse, leaving whatever was shown before
        // in place.
        ClassifyFragment.getLoadView(fragment).setLoadState(LoadState.SUCCESS);
        LogUtils.debug("ClassifyFragment", "initViewModel() Server data");
        if (serverResp != null) {
            fragment.onTabListResponse(serverResp);
        }
    }
}
