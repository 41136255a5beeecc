package com.torviria.widget.search;

import com.vivo.space.lib.widget.torviria.SpaceVSearchView;

/**
 * Posted when the search view switches to search with its top view: once the switch has begun,
 * the edit field takes focus and the keyboard comes up. Only one is pending at a time.
 */
final class TopViewFocusRunnable implements Runnable {
    private final VSearchView searchView;

    TopViewFocusRunnable(SpaceVSearchView searchView) {
        this.searchView = searchView;
        this.searchView.mFocusPosted = true;
    }

    @Override
    public void run() {
        this.searchView.mFocusPosted = false;
        VSearchView.showKeyboard(this.searchView);
    }
}
