/*
 * Narrows the search content layout of a SpaceVSearchView to leave room for its cancel button and
 * makes that button fully opaque. It then posts a second step that sets the two divider line
 * endpoints from the content end and the cancel button position, refreshes the line state and
 * redraws.
 */
package com.torviria.widget.search;

import android.widget.RelativeLayout;

import com.vivo.space.lib.widget.torviria.SpaceVSearchView;

final class SpaceVSearchViewLayoutRunnable implements Runnable {
    final SpaceVSearchView spaceSearchView;

    SpaceVSearchViewLayoutRunnable(SpaceVSearchView spaceVSearchView) {
        this.spaceSearchView = spaceVSearchView;
    }

    @Override
    public final void run() {
        SpaceVSearchView host = this.spaceSearchView;
        // The offset is the cancel width plus the button's start margin, so 60 + 12 gives 72.
        host.mSwitchOffset = host.mCancelWidth + host.mRightButtonMarginStart;
        host.mSearchContentWidth = host.mSearchContentLayout.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.mSearchContentLayout.getLayoutParams();
        host.mCancelButton.setAlpha(1.0f);
        // The new width is the measured width minus the offset, so 400 - 72 gives 328.
        layoutParams.width = host.mSearchContentWidth - host.mSwitchOffset;
        host.mSearchContentLayout.setLayoutParams(layoutParams);
        // This is posted, so it runs on a later main-thread pass after this method returns rather
        // than immediately.
        host.post(new Runnable() {
            @Override
            public final void run() {
                SpaceVSearchViewLayoutRunnable outer = SpaceVSearchViewLayoutRunnable.this;
                SpaceVSearchView searchView = outer.spaceSearchView;
                searchView.mLeftLineEndX = searchView.mContentEndX;
                searchView.mRightLineStartX = searchView.mCancelButtonX;
                VSearchView.refreshLineState(searchView);
                searchView.invalidate();
            }
        });
    }
}
