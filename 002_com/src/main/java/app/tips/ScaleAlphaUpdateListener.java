/*
 * Maps each animated value v onto the owner's tip: content scale 0.8 + 0.2v on both axes, content
 * alpha v, and background alpha 255v truncated. At v 0.5, scale is 0.9 and background alpha 127.
 * contentParent must have a background.
 */
package app.tips;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

final class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final TipsPopupWindow owner;

  ScaleAlphaUpdateListener(TipsPopupWindow owner) {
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
