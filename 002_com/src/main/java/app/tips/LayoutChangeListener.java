/*
 * Listens for layout changes of a tip and sets its close button's vertical gravity from the
 * title's line count, read through the owner's viewHolder.
 */
package app.tips;

import android.view.View;
import android.widget.LinearLayout;

import com.torviria.core.utils.VRomVersionUtils;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
  final TipsPopupWindow owner;

  LayoutChangeListener(TipsPopupWindow owner) {
    this.owner = owner;
  }
  
  /**
   * The line count is valid only after the title is laid out. The close button's params are cast
   * to LinearLayout.LayoutParams, so its parent must be a LinearLayout. 48 and 16 are Gravity.TOP
   * and Gravity.CENTER_VERTICAL.
   */
  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Align the close button to the top for multi-line titles, center it otherwise
    if (this.owner.viewHolder.getTitleView().getLineCount() > 1) {
        ((LinearLayout.LayoutParams)this.owner.viewHolder.getCloseButton().getLayoutParams()).gravity = 48;
    } else {
        ((LinearLayout.LayoutParams)this.owner.viewHolder.getCloseButton().getLayoutParams()).gravity = 16;
    }
    if (VRomVersionUtils.isDomesticStyle15(this.owner.themeContext)) {
    }
  }
}
