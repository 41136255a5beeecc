package com.vivo.space.widget;

/**
 * After the finger leaves LoadMoreListView's refresh header: the header settles (to its resting
 * height while refreshing, else closed); a pull far enough starts the refresh.
 */
final class HeaderReleaseRunnable implements Runnable {
    private final LoadMoreListView listView;

    HeaderReleaseRunnable(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        LoadMoreListView.restoreHeader(listView);
        if (listView.refreshing) {
            LoadMoreListView.startRefresh(listView);
        }
    }
}
