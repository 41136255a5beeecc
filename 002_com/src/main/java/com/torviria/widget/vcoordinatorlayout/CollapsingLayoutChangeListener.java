/*
 * Keeps the app bar in step with a VCollapsingToolbarLayout whose bounds change, re-running layout
 * and the collapse refresh only when the view actually moves or resizes.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.view.View;

final class CollapsingLayoutChangeListener implements View.OnLayoutChangeListener {
    final VCollapsingToolbarLayout collapsingToolbarLayout;

    CollapsingLayoutChangeListener(VCollapsingToolbarLayout vCollapsingToolbarLayout) {
        this.collapsingToolbarLayout = vCollapsingToolbarLayout;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            // The app bar is fetched again at each use and may be null, in which case only the
            // dummy view update and this layout's own relayout run.
            if (this.collapsingToolbarLayout.getAppBarLayout() != null) {
                this.collapsingToolbarLayout.getAppBarLayout().requestLayout();
            }
            this.collapsingToolbarLayout.updateDummyView();
            if (this.collapsingToolbarLayout.getAppBarLayout() != null) {
                this.collapsingToolbarLayout.getAppBarLayout().refreshLandCollapsing(false);
            }
            this.collapsingToolbarLayout.requestLayout();
        }
    }
}
