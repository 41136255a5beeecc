/*
 * Network-change listener for the home page; every change posts a NetworkChangeEvent. A reconnect
 * after the no-network dialog has shown (cacheReady, set by NoNetDialogCallback) reloads the page
 * once: it posts RecommendPageEvent and RecommendLoadEvent, clears the flag and hides the
 * no-network view.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import app.push.NetworkChangeEvent;
import app.obveto.NetStatusMonitor;
import shop.model.RecommendLoadEvent;
import shop.model.RecommendPageEvent;

final class NetStatusCallback implements NetStatusMonitor.NetChangeListener {
    final HomePageFragment fragment;

    NetStatusCallback(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override // app.obveto.NetStatusMonitor.NetChangeListener
    public final void onNetChanged(boolean isConnected, Context context, Intent intent) {
        HomePageFragment homePageFragment = this.fragment;
        EventBus.getDefault().post(new NetworkChangeEvent());
        int i = RecommendCacheDataManager.DEFAULT_INDEX;
        boolean isFromNetDialogRequest = RecommendCacheDataManager.Companion.getInstance().getCacheReady();
        com.vivo.push.c0_2.a(isConnected, "registerNetStatus isConnected = ", " fromNetDialogRequest = ", "HomePageFragment", isFromNetDialogRequest);
        // All three conditions are needed. With no adapter yet, the flag stays set, so a later
        // reconnect can still reload.
        if (isConnected && homePageFragment.getAdapter() != null && isFromNetDialogRequest) {
            EventBus.getDefault().post(new RecommendPageEvent());
            EventBus.getDefault().post(new RecommendLoadEvent());
            // Clearing the flag makes later connects skip the reload until the dialog shows again.
            RecommendCacheDataManager.Companion.getInstance().setCacheReady(false);
            homePageFragment.setNoNetViewGone();
        }
    }
}
