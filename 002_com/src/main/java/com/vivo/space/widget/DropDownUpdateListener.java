package com.vivo.space.widget;

import android.animation.ValueAnimator;

/**
 * Opens LoadMoreListView's refresh header frame by frame during a refresh started from code.
 */
final class DropDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LoadMoreListView listView;

    DropDownUpdateListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listView.headerView2.setVisibleHeight((int) (float) (Float) animation.getAnimatedValue());
    }
}
