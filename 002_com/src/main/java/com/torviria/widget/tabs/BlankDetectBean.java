/*
 * Animator listener that resyncs a tab's text style when a text animation stops. It acts the same
 * way on a normal end and on a cancel, so the style settles either way. On each event it reads the
 * text view's current parent and asks the tab layout to refresh the style of that tab.
 */
package com.torviria.widget.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

final class BlankDetectBean extends AnimatorListenerAdapter {
  final VTabLayout tabLayout;
  final TextView textView;

  BlankDetectBean(VTabLayout vTabLayout, TextView textView) {
    this.tabLayout = vTabLayout;
    this.textView = textView;
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    TextView textView = this.textView;
    // A text view whose parent is not a tab is ignored.
    if ((Object) textView.getParent() instanceof VTabLayoutInternal.Tab) {
      this.tabLayout.updateTabTextStyle((VTabLayoutInternal.Tab) (Object) textView.getParent());
    }
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    TextView textView = this.textView;
    if ((Object) textView.getParent() instanceof VTabLayoutInternal.Tab) {
      this.tabLayout.updateTabTextStyle((VTabLayoutInternal.Tab) (Object) textView.getParent());
    }
  }
}
