/*
 * Runs the non-animated switch into search mode as a message posted to the view. It reads the
 * content width after layout, shrinks the content by the cancel button's width, and drives the
 * same start and end hooks and list dimming as the animated expand.
 */
package com.torviria.widget.search;

import android.view.View;
import android.widget.RelativeLayout;

final class SearchSwitchRunnable implements Runnable {
    final VSearchView searchView;

    SearchSwitchRunnable(VSearchView view) {
        searchView = view;
    }

    @Override
    public final void run() {
        VSearchView view = searchView;
        VSearchView.showKeyboard(view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) view.mSearchContentLayout).getLayoutParams();
        // The content shrinks by this offset, for example cancel 150 plus margin 24 gives 174, so
        // a 984-wide content becomes 810.
        view.mSwitchOffset = view.mCancelWidth + view.mRightButtonMarginStart;
        view.mSearchContentWidth = ((View) view.mSearchContentLayout).getWidth();
        view.mCancelButton.setAlpha(1);
        params.width = view.mSearchContentWidth - view.mSwitchOffset;
        ((View) view.mSearchContentLayout).setLayoutParams(params);
        VSearchView.onSwitchToSearchStart(view);
        VSearchView.updateListBackgroundAlpha(view, 1.0f);
        VSearchView.onSwitchToSearchEnd(view);
        // Sets the underline endpoints in a later message rather than inline.
        view.post(new LineResetRunnable(this));
    }
}
