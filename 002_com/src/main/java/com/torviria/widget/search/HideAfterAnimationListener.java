package com.torviria.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HideAfterAnimationListener extends AnimatorListenerAdapter {
    final VSearchView searchView;
    final String tag;

    HideAfterAnimationListener(VSearchView view, String tag) {
        searchView = view;
        this.tag = tag;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        VSearchView view = searchView;
        // The text change that started the hide animation is told to the listener once it ends.
        if (view.mSearchListener != null) {
            view.mSearchListener.onSearchTextChanged(tag);
        }
        // 4 is View.INVISIBLE, which keeps the layout space.
        view.mSearchList.setVisibility(4);
    }
}
