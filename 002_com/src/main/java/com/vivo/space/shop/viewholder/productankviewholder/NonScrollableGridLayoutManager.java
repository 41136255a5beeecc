/*
 * Grid layout manager whose canScrollHorizontally always returns false, so horizontal scrolling is
 * off while the other GridLayoutManager behavior stays as it is.
 */
package com.vivo.space.shop.viewholder.productankviewholder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

final class NonScrollableGridLayoutManager extends GridLayoutManager {
    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }

    public NonScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
