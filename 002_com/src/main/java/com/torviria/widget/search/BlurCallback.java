package com.torviria.widget.search;

import app.blur.BooleanCallback;

/**
 * Told whether the search view's blurred background could be applied: without it the view keeps
 * its normal, unblurred look (the blur flag is cleared), unless the global theme draws it.
 */
final class BlurCallback implements BooleanCallback {
    private final VSearchView searchView;

    BlurCallback(VSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onResult(boolean applied) {
        if (!applied && !this.searchView.mIsGlobalTheme) {
            this.searchView.mBlurEnabled = false;
        }
    }
}
