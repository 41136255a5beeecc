/*
 * Runs after the non-animated switch into search mode and moves the two underline endpoints to
 * their search-mode positions: the left line ends at the content end and the right line starts at
 * the cancel button.
 */
package com.torviria.widget.search;

final class LineResetRunnable implements Runnable {
    final SearchSwitchRunnable switchRunnable;

    LineResetRunnable(SearchSwitchRunnable runnable) {
        switchRunnable = runnable;
    }

    @Override
    public final void run() {
        VSearchView view = switchRunnable.searchView;
        view.mLeftLineEndX = view.mContentEndX;
        VSearchView view1 = switchRunnable.searchView;
        view1.mRightLineStartX = view1.mCancelButtonX;
        view1.invalidate();
    }
}
