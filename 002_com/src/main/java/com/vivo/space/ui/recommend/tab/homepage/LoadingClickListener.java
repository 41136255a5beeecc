/*
 * Handles a tap on the home page's loading view by switching the status view to LOADING. It then
 * posts a PostLoadRunnable to the fragment's content view, so the reload runs on a later pass of
 * the UI thread's queue.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;

final class LoadingClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    LoadingClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.updateStatusView(LoadState.LOADING);
        HomePageFragment.getContentView(this.fragment).post(new PostLoadRunnable(this));
    }
}
