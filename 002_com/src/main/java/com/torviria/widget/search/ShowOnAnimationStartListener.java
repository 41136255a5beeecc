/*
 * Makes the search list visible when an animation starts, and gives it the search view's result
 * background.
 */
package com.torviria.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.ColorDrawable;

final class ShowOnAnimationStartListener extends AnimatorListenerAdapter {
    final VSearchView searchView;

    ShowOnAnimationStartListener(VSearchView view) {
        searchView = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        VSearchView view = searchView;
        // 0 is View.VISIBLE, so the list is shown before its first frame is drawn.
        view.mSearchList.setVisibility(0);
        // A ColorDrawable is applied by its color value; any other drawable, including null, is
        // set as the background itself.
        if (view.mSearchResultBackground instanceof ColorDrawable) {
            view.mSearchList.setBackgroundColor(((ColorDrawable)view.mSearchResultBackground).getColor());
        } else {
            view.mSearchList.setBackground(view.mSearchResultBackground);
        }
    }
}
