/*
 * Hides the scroll-to-end button whenever the chat list's view scrolls and it can no longer move
 * down, meaning it sits at its bottom edge.
 */
package com.vivo.space.service.customservice;

import android.view.View;

import com.vivo.space.service.utils.ScrollToEndUtil;

final class LoadMoreScrollChangeListener implements View.OnScrollChangeListener {
    final CustomServiceActivity activity;

    LoadMoreScrollChangeListener(CustomServiceActivity customServiceActivity) {
        this.activity = customServiceActivity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CustomServiceActivity customServiceActivity = this.activity;
        // Direction 1 checks downward scrolling; false means the end is reached, so the button has
        // nothing left to do.
        if (!CustomServiceActivity.getRecyclerView(customServiceActivity).canScrollVertically(1)) {
            ScrollToEndUtil.hideScrollButton(CustomServiceActivity.getScrollToEndView(customServiceActivity));
        }
    }
}
