/*
 * Animator update listener that copies each Float frame of a ValueAnimator into the tab item's
 * shadowRadius field and asks for no redraw itself.
 */
package com.torviria.widget.tabs;

import android.animation.ValueAnimator;

final class AIModelAbTestHandler implements ValueAnimator.AnimatorUpdateListener {
  final VTabItemStartOverImpl item;

  AIModelAbTestHandler(VTabItemStartOverImpl vTabItemStartOverImpl) {
    this.item = vTabItemStartOverImpl;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float time = ((Float) animation.getAnimatedValue()).floatValue();
    this.item.shadowRadius = time ;
  }
}
