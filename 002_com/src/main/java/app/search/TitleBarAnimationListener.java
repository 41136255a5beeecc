/*
 * On each animation frame, sets the search bar's horizontal translation to the animated value
 * minus a fixed offset.
 */
package app.search;

import android.animation.ValueAnimator;
import android.view.View;

import com.vivo.space.component.widget.searchheader.TitleSearchBar;

public final class TitleBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TitleSearchBar searchBar;
    public final int offset;

    public TitleBarAnimationListener(TitleSearchBar searchBar, int offset) {
        this.searchBar = searchBar;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int defaultValue = TitleSearchBar.DEFAULT_VALUE;
        View bar = this.searchBar;
        // Throws NullPointerException here when searchBar is null.
        bar.getClass();
        // The animated value must be an Integer, as from ValueAnimator.ofInt. For example, a value
        // of 300 with an offset of 120 gives a translationX of 180.
        bar.setTranslationX(((Integer) animator.getAnimatedValue()).intValue() - offset);
    }
}
