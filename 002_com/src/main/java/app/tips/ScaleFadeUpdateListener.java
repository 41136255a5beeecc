/*
 * Each frame reads the animated float v and sets the content view to scale 0.2v + 0.8 and alpha v.
 * It sets the content parent's background alpha to (int)(255v), so v of 1 means full size and
 * opacity. That background must not be null.
 */
package app.tips;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

final class ScaleFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final TipsPopupWindow owner;

  ScaleFadeUpdateListener(TipsPopupWindow owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float value = ((Float)animator.getAnimatedValue()).floatValue();
    this.owner.contentView.setScaleX(value * 0.2F + 0.8F);
    this.owner.contentView.setScaleY(value * 0.2F + 0.8F);
    this.owner.contentView.setAlpha(value);
    Drawable drawable = this.owner.contentParent.getBackground();
    drawable.setAlpha((int)(255.0F * value));
    drawable.invalidateSelf();
  }
}
