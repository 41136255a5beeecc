package com.vivo.space.ui.activity;

import android.view.View;

import com.vivo.space.res.LoadState;

/**
 * The news list's retry button after a failed load: shows the loading state and loads the page
 * again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final BrandNewsListActivity activity;

    RetryClickListener(BrandNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrandNewsListActivity.showLoadState(activity, LoadState.LOADING);
        activity.loadNews();
    }
}
