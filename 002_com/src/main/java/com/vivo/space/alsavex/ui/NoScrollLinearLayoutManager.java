/*
 * A linear layout manager whose canScrollVertically always returns false, so a RecyclerView using
 * it does not scroll vertically by touch or fling.
 */
package com.vivo.space.alsavex.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLinearLayoutManager extends LinearLayoutManager {
    @Override
    // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final boolean canScrollVertically() {
        return false;
    }

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
