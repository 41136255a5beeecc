package com.vivo.space.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A refresh started from code (performDropDown): once the header is open the list refreshes as
 * after a pull.
 */
final class DropDownListener extends AnimatorListenerAdapter {
    private final LoadMoreListView listView;

    DropDownListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listView.refreshing = true;
        LoadMoreListView.startRefresh(listView);
    }
}
