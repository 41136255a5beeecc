/*
 * Grid layout manager for the interaction card's item list that keeps the span handling of
 * GridLayoutManager but refuses vertical scrolling, so the list itself never scrolls.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

final class MyInteractiveNonScrollLayoutManager extends GridLayoutManager {

    public MyInteractiveNonScrollLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
