/*
 * Lets a tap on the search result list leave search mode when the search text is empty, without
 * consuming the touch.
 */
package com.vivo.space.phonemanual.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    final SearchListener searchListener;

    SearchTouchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    // Leaves the search mode when the result list is tapped with an empty query.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, so the check runs once per tap, when the finger
        // lifts.
        if (motionEvent.getAction() == 1 && TextUtils.isEmpty(ManualCatelogActivity.getSearchView(this.searchListener.activity).getSearchText())) {
            ManualCatelogActivity.getSearchView(this.searchListener.activity).switchToNormal2();
        }
        // Returning false leaves the event to the list, so scrolling and row clicks still work.
        return false;
    }
}
