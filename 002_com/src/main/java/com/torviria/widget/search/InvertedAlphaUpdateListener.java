/*
 * Fades the search list out by setting its alpha to one minus each float the animator produces.
 */
package com.torviria.widget.search;

import android.animation.ValueAnimator;

final class InvertedAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VSearchView searchView;

    InvertedAlphaUpdateListener(VSearchView view) {
        searchView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float percentComplete = ((Float)animation.getAnimatedValue()).floatValue();
        // A value of 0.25 gives alpha 0.75, so running 0 to 1 goes from opaque to transparent.
        searchView.mSearchList.setAlpha(1.0F - percentComplete);
    }
}
