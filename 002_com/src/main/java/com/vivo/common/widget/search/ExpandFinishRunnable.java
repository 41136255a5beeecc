/*
 * Finishes a non-animated expansion of a VSearchView by applying in one pass the end state the
 * expand animators would reach: keyboard shown, cancel button opaque, result offset at fraction 1.
 * It then posts a LineResetRunnable for the underlines.
 */
package com.vivo.common.widget.search;

import android.view.View;
import android.widget.LinearLayout;

final class ExpandFinishRunnable implements Runnable {
    final VSearchView searchView;

    ExpandFinishRunnable(VSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        VSearchView view = searchView;
        VSearchView.showInput(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.searchContainer.getLayoutParams();
        layoutParams.weight = 1.0F;
        view.savedButtonWidth = view.cancelButtonWidth;
        view.savedSearchWidth = view.searchContainer.getWidth();
        view.cancelButton.setAlpha(1.0F);
        // A 1000 px container with a 100 px button gives 900, the same width setContainerWidth
        // reaches at fraction 1.
        layoutParams.width = view.savedSearchWidth - view.savedButtonWidth;
        view.searchContainer.setLayoutParams(layoutParams);
        VSearchView.onExpandStart(view);
        if (view.fakeView != null) {
            view.fakeView.setVisibility(View.INVISIBLE);
        }
        VSearchView.updateResultOffset(view, 1.0F);
        VSearchView.onExpandEnd(view);
        //线更新
        view.post(new LineResetRunnable(this));
    }
}
