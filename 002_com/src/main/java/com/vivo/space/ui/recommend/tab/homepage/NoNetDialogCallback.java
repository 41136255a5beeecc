/*
 * Dialog listener that sets the cache-ready and preload-ready flags on RecommendCacheDataManager
 * when the no-network dialog reports "onShow". NetStatusCallback later reads and clears
 * cache-ready on reconnect. Other events are ignored.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetStatusMonitor;

final class NoNetDialogCallback implements NetStatusMonitor.NetDialogListener {
    public NoNetDialogCallback() {
    }

    @Override // app.obveto.NetStatusMonitor.NetDialogListener
    public final void onDialogEvent(String event) {
        if (TextUtils.equals(event, "onShow")) {
            LogUtils.debug("HomePageFragment", "registerNetStatus mNoNetDialog show");
            int i = RecommendCacheDataManager.DEFAULT_INDEX;
            RecommendCacheDataManager.Companion.getInstance().setCacheReady(true);
            RecommendCacheDataManager.Companion.getInstance().setPreloadReady(true);
        }
    }
}
