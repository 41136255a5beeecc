/*
 * Reacts to a Boolean cache-check signal for the classify fragment: when it is false, the load
 * view switches to loading; when it is true, only a debug line is logged.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

final class ClassifyCacheCheckObserver implements Observer<Boolean> {
    final ClassifyFragment fragment;

    ClassifyCacheCheckObserver(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(Boolean isCache) {
        LogUtils.debug("ClassifyFragment", "initViewModel() Cache Check");
        if (!isCache) {
            ClassifyFragment.getLoadView(fragment).setLoadState(LoadState.LOADING);
        }
    }
}
