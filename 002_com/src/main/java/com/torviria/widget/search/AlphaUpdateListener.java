/*
 * Fades the search list in by copying each value of a float ValueAnimator straight into the list's
 * alpha.
 */
package com.torviria.widget.search;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VSearchView searchView;

    AlphaUpdateListener(VSearchView view) {
        searchView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; a value of 0.25 gives alpha 0.25.
        float percentComplete = ((Float)animation.getAnimatedValue()).floatValue();
        searchView.mSearchList.setAlpha(percentComplete);
    }
}
