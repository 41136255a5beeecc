/*
 * Starts a tip's entrance once its container joins a window. It stores the container's parent as
 * the owner's contentView, then 36 ms later plays a 300 ms scale-and-fade animation. If
 * animator_duration_scale reads "0", it instead shows the tip at once. On detach it unregisters
 * and may dismiss the owner.
 */
package app.tips;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;

import com.torviria.widget.tipspopupwindow.VTipsLayout;

final class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
  final TipsPopupWindow owner;

  @Override
  public final void onWindowAttached() {
    this.owner.contentView = (View)this.owner.container.getParent();
    // In tipsMode 1 the content starts transparent and gets the owner's outline clip before the
    // delayed show.
    if (this.owner.contentView != null && this.owner.tipsMode == 1) {
      this.owner.contentView.setAlpha(0.0F);
      this.owner.applyOutlineClip(this.owner.contentView);
    }
    // The delayed task rereads contentView when it runs; if that is null while animations are on,
    // nothing is animated and onShown is not called.
    this.owner.container.postDelayed(new Runnable() {
        @Override
        public final void run() {
          TipsPopupWindow owner = WindowAttachListener.this.owner;
          // Skip the entrance animation when system animations are turned off
          boolean animationsOff = TextUtils.equals("0",
                  Settings.Global.getString(owner.themeContext.getContentResolver(), "animator_duration_scale"));
          VTipsLayout tipsLayout = owner.layout;
          if (!animationsOff) {
            if (owner.contentView != null) {
              owner.dismissing = false;
              // The scale pivots on the point from tipsLayout.getArrowPoint(), so the tip grows out of it.
              PointF pivot = tipsLayout.getArrowPoint();
              owner.contentView.setPivotX(pivot.x);
              owner.contentView.setPivotY(pivot.y);
              // ScaleAlphaUpdateListener sets scale and alpha each frame, while
              // AnimationStateListener reveals the layout first and calls onShown when the
              // animation ends.
              ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
              animator.setDuration(300L);
              animator.setInterpolator(new PathInterpolator(0.28F, 0.85F, 0.3F, 1.0F));
              animator.setRepeatCount(0);
              animator.addUpdateListener(new ScaleAlphaUpdateListener(owner));
              animator.addListener(new AnimationStateListener(owner));
              animator.start();
            }
          } else {
            if (tipsLayout != null) {
              tipsLayout.setVisibility(0);
            }
            View contentView = owner.contentView;
            if (contentView != null) {
              contentView.setAlpha(1.0F);
            }
            owner.onShown();
          }
        }
    }, 36L);
  }
  
  @Override
  public final void onWindowDetached() {
    // Removes the listener stored on the owner, which unregisters this instance only if that field
    // holds it.
    this.owner.container.getViewTreeObserver().removeOnWindowAttachListener(this.owner.windowAttachListener);
    if (this.owner.dismissOnDetach)
      this.owner.dismissDirect(); 
  }
  
  WindowAttachListener(TipsPopupWindow tipspopupwindow) { this.owner = tipspopupwindow; }
}
