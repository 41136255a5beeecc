/*
 * One-shot pre-draw hook that sets up the search enter transition. It records the view's window X
 * as the selected index, then offsets the view so it first appears at startDistance. It also hides
 * fadeView and starts the transition animator if one exists. The update listener then animates
 * both values back to their resting state.
 */
package com.vivo.space.search;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import payment.util.PaymentLog;

public final class SearchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SearchActivity activity;
    final View fadeView;
    final View preDrawView;

    SearchPreDrawListener(View preDrawView, View fadeView, SearchActivity activity) {
        this.preDrawView = preDrawView;
        this.activity = activity;
        this.fadeView = fadeView;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the setup runs only on the first frame, even though later layout passes
        // trigger pre-draw again.
        this.preDrawView.getViewTreeObserver().removeOnPreDrawListener(this);
        int[] position = new int[2];
        this.preDrawView.getLocationInWindow(position);
        SearchActivity.setSelectedIndex(activity, position[0]);
        // Example: startDistance 40 and window X 100 give a translation of -60, so the view is
        // drawn at X 40.
        this.preDrawView.setTranslationX((SearchActivity.getStartDistance(activity) - SearchActivity.getSelectedIndex(activity)));
        this.fadeView.setAlpha(0.0F);
        ValueAnimator animator = SearchActivity.getTransitionAnimator(activity);

        if (animator != null) {
            animator.start();
        }
        PaymentLog.logIndexAndLength(SearchActivity.getStartDistance(activity), SearchActivity.getSelectedIndex(activity), "initPageAnimation startDistance = ", " originalDistance = ", "SearchActivity");
        // Returning true lets this first frame draw with the offset already applied.
        return true;
    }
}
