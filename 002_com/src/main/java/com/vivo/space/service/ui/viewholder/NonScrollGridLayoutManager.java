/*
 * Grid layout manager with vertical scrolling turned off; the service grid floor installs it on
 * its content list with three or four spans.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

final class NonScrollGridLayoutManager extends GridLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public NonScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
