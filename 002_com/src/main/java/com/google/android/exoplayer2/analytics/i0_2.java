/*
 * Window-insets listener for a share menu layout held in r; the activity in s is used only for log
 * text. It pads the inset view's bottom by the navigation bar height when the navigation bar needs
 * layout room and no keyboard is showing, and clears the padding otherwise. It returns insets that
 * carry only the top system-window inset.
 */
package com.google.android.exoplayer2.analytics;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.forum.share.activity.ShareVideoActivity;
import com.vivo.space.lib.utils.LogUtils;

import app.device.NavigationUtils;

/**
 * For onApplyWindowInsets, r is the share menu layout and s the activity.
 */
public final class i0_2  implements OnApplyWindowInsetsListener {


  public final Object r;
  public final Object s;


  public i0_2(Object view, Object activity) {
    this.r = view;
    this.s = activity;
  }

  // No analytics-event role: ExoPlayer's own collector sends those events.

  // OnApplyWindowInsetsListener
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    int GESTURE_MODE_STATUS_DEFAULT = ShareVideoActivity.DEFAULT_CODE;
    ConstraintLayout commShareMenu = (ConstraintLayout) this.r;
    int barGestureStatus = NavigationUtils.getNavigationBarGestureStatus(commShareMenu.getContext());
    ShareVideoActivity activity = (ShareVideoActivity) this.s;
    LogUtils.d("ShareVideoActivity", "className = " + activity.getClass().getName()
            + " and replaceSystemWindowInsets and gestureStatus = " + barGestureStatus);
    // This is zero whenever the keyboard is hidden, which is what the branch below tests.
    int imeBottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
    // Example: with navigation layout needed, a 48-pixel navigation bar and no keyboard, the
    // bottom padding becomes 48. If the keyboard is open, the padding drops to 0 whatever the bar
    // height.
    if (NavigationUtils.isNavigationBarLayoutNeeded(commShareMenu.getContext()) && imeBottomInsets == 0) {
      int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
      LogUtils.d("ShareVideoActivity", "className = " + ShareVideoActivity.class.getName()
              + " and replaceSystemWindowInsets and gestureStatus = " + barGestureStatus + " navigationBarHeight = " + navigationBarHeight);
      v.setPadding(0, 0, 0, navigationBarHeight);
    } else {
      LogUtils.d("ShareVideoActivity", "className = " + ShareVideoActivity.class.getName()
              + " and replaceSystemWindowInsets and gestureStatus = " + barGestureStatus +
              " insets.getSystemWindowInsetBottom = " + insets.getSystemWindowInsetBottom());
      v.setPadding(0, 0, 0, 0);
    }
    // Left, right and bottom system-window insets are zeroed in the returned copy, so the bottom
    // space already handled by the padding above is not applied a second time.
    return insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), 0, 0);
  }
}
