/*
 * Animator update listener that writes each Float frame of a ValueAnimator into the tab item's
 * shadowRadius, then invalidates the item so the next draw uses that radius.
 */
package com.torviria.widget.tabs;

import android.animation.ValueAnimator;

final class BaseChainHandler implements ValueAnimator.AnimatorUpdateListener {
  final VTabItemStartOverImpl item;

  BaseChainHandler(VTabItemStartOverImpl vTabItemStartOverImpl) {
    this.item = vTabItemStartOverImpl;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float time = ((Float) animation.getAnimatedValue()).floatValue();
    this.item.shadowRadius = time ;
    this.item.invalidate();
  }
}
