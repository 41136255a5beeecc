package com.vivo.space.widget;

/**
 * A refresh of LoadMoreListView finished: the refresh icon stops and the header closes.
 */
final class RefreshFinishRunnable implements Runnable {
    private final LoadMoreListView listView;

    RefreshFinishRunnable(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.arrowImage.clearAnimation();
        LoadMoreListView.restoreHeader(listView);
    }
}
