package com.vivo.space.widget;

import android.view.ViewTreeObserver;

/**
 * Once LoadMoreListView's refresh header is laid out: its content height becomes the header's
 * resting height, and the refresh icon's wobble is built around it. Runs once.
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LoadMoreListView listView;

    HeaderLayoutListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContent.getHeight();
        LoadMoreListView.initArrowAnimation(listView);
        listView.headerView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
