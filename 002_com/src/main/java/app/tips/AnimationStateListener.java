/*
 * Runs the entrance animation's lifecycle for a TipsPopupWindow. It shows the layout as the
 * animation starts and clears pendingShow whether the animation ends or is cancelled. On a normal
 * end, in tipsMode 1 it gives the container accessibility focus and then calls the owner's
 * onShown.
 */
package app.tips;

import android.animation.Animator;
import android.view.View;

final class AnimationStateListener implements Animator.AnimatorListener {
  final TipsPopupWindow owner;

  AnimationStateListener(TipsPopupWindow owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {
    // Visibility 0 is View.VISIBLE; the content is set to alpha 0 so the per-frame update listener
    // fades it in from fully transparent.
    this.owner.layout.setVisibility(0);
    View contentView = this.owner.contentView;
    if (contentView != null) {
      contentView.setAlpha(0.0F);
    }
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    this.owner.pendingShow = false;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    this.owner.pendingShow = false;
    if (this.owner.tipsMode == 1 && this.owner.container != null) {
      TipsViews views = this.owner.viewHolder;
      // Move accessibility focus to the tip and let it announce the title
      if (views != null && views.getTitleView() != null) {
        this.owner.container.requestAccessibilityFocus();
        this.owner.container.setFocusable(true);
        this.owner.container.setContentDescription(this.owner.viewHolder.getTitleView().getText());
      }
    }
    this.owner.onShown();
  }
  
  @Override
  public final void onAnimationRepeat(Animator animator) { }
}
