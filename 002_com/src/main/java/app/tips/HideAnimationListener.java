/*
 * Closes out a TipsPopupWindow's hide animation: on end or cancel the owner gets its matching
 * callback, its layout becomes invisible (visibility 4 is View.INVISIBLE), and the dismissing flag
 * is reset to false.
 */
package app.tips;

import android.animation.Animator;

final class HideAnimationListener implements Animator.AnimatorListener {
  final TipsPopupWindow owner;

  HideAnimationListener(TipsPopupWindow owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onAnimationStart(Animator animator) { }
  
  @Override
  public final void onAnimationCancel(Animator animator) {
    this.owner.onHideCancel();
    this.owner.layout.setVisibility(4);
    this.owner.dismissing = false;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    this.owner.onHideEnd();
    this.owner.layout.setVisibility(4);
    this.owner.dismissing = false;
  }
  
  @Override
  public final void onAnimationRepeat(Animator animator) { }
}
