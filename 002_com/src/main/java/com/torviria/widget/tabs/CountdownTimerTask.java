/*
 * Animator update listener that forwards each animated Float to the tab layout's
 * setTextSizeSelectPercent for one text view. It passes sizes[1] before sizes[0], along with the
 * selected flag fixed at construction.
 */
package com.torviria.widget.tabs;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class CountdownTimerTask implements ValueAnimator.AnimatorUpdateListener {
  final VTabLayout tabLayout;
  final TextView textView;
  final float[] sizes;
  final boolean selected;

  CountdownTimerTask(VTabLayout vTabLayout, TextView textView, float[] sizes, boolean selected) {
    this.tabLayout = vTabLayout;
    this.textView = textView;
    this.sizes = sizes;
    this.selected = selected;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    tabLayout.setTextSizeSelectPercent(textView, sizes[1], sizes[0], ((Float) valueAnimator.getAnimatedValue()).floatValue(), selected);
  }
}
