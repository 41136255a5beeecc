/*
 * Per-frame listener for the search enter animation: it reads the animated Float as progress,
 * fades the optional fadeView in to that alpha, and slides slideView from startDistance minus
 * selectedIndex back to zero.
 */
package com.vivo.space.search;

import android.animation.ValueAnimator;
import android.view.View;

public final class SearchEnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchActivity activity;
    final View fadeView;
    final View slideView;

    SearchEnterAnimatorUpdateListener(View fadeView, View slideView, SearchActivity activity) {
        this.fadeView = fadeView;
        this.slideView = slideView;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = (Float) valueAnimator.getAnimatedValue();
        if (this.fadeView != null) {
            this.fadeView.setAlpha(progress);
        }
        // Example: startDistance 40 and selectedIndex 100 give -60 at progress 0, -30 at 0.5 and 0
        // at 1.
        slideView.setTranslationX(
                (SearchActivity.getSelectedIndex(activity) - SearchActivity.getStartDistance(activity)) * progress
                        + SearchActivity.getStartDistance(activity)
                        - SearchActivity.getSelectedIndex(activity));
    }
}
