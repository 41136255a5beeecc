/*
 * Window-insets listener that turns the display cutout, status bar and navigation bar insets into
 * layout state on the tab layout. It fills three reused rects and sets hasStatusBarOffset and
 * minTopMargin. It stores the cutout's left and right safe insets as the indicator move limits and
 * calls updateMargins when those limits matter. It then hands the insets on to the view's own
 * handling.
 */
package com.torviria.widget.tabs;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStringUtils;

final class BlurCallback implements View.OnApplyWindowInsetsListener {
  final VTabLayout tabLayout;
  private Rect cutoutRect;
  private Rect statusBarRect;
  private Rect navigationBarRect;

  BlurCallback(VTabLayout tabLayout) {
    this.tabLayout = tabLayout;
    this.cutoutRect = new Rect();
    this.statusBarRect = new Rect();
    this.navigationBarRect = new Rect();
  }

  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    // Below API 30 the typed inset queries don't exist, so the insets pass through untouched and
    // the tab layout state stays as it was.
    if (Build.VERSION.SDK_INT < 30) {
      return windowInsets;
    }
    StringBuffer sb = new StringBuffer();
    sb.append("view = " + VStringUtils.getObjectSimpleName(view) + "-" + VResUtils.getIdResNameByValue(view) + "@" + view.hashCode() + ";");
    DisplayCutout cutout = windowInsets.getDisplayCutout();
    if (cutout == null) {
      this.cutoutRect.setEmpty();
    } else {
      this.cutoutRect.set(
              cutout.getSafeInsetLeft(),
              cutout.getSafeInsetTop(),
              cutout.getSafeInsetRight(),
              cutout.getSafeInsetBottom()
      );
    }
    sb.append("cutoutInsetRect  = " + this.cutoutRect + ";");
    Insets insets = windowInsets.getInsets(WindowInsets.Type.statusBars());
    this.statusBarRect.set(insets.left, insets.top, insets.right, insets.bottom);
    sb.append("statusBarInsetRect  = " + this.statusBarRect + ";");
    Insets insets2 = windowInsets.getInsets(WindowInsets.Type.navigationBars());
    this.navigationBarRect.set(insets2.left, insets2.top, insets2.right, insets2.bottom);
    sb.append("navigationBarInsetRect  = " + this.navigationBarRect + ";");
    // Only a horizontal cutout counts; a cutout with only a top inset, such as 0,80,0,0, leaves
    // hasStatusBarOffset false.
    if (this.cutoutRect.left == 0 && this.cutoutRect.right == 0) {
      this.tabLayout.hasStatusBarOffset = false;
    } else {
      this.tabLayout.hasStatusBarOffset = true;
      this.tabLayout.minTopMargin = this.statusBarRect.top;
    }
    VTabLayout vTabLayout = this.tabLayout;
    // Margins are refreshed whenever a side cutout exists or the stored limits differ from the new
    // ones. The limits are stored after this check, so the comparison sees the previous values.
    if (this.cutoutRect.left != 0 || this.cutoutRect.right != 0
            || vTabLayout.indicatorMoveStart != this.cutoutRect.left
            || vTabLayout.indicatorMoveEnd != this.cutoutRect.right) {
      vTabLayout.updateMargins();
    }
    vTabLayout.indicatorMoveStart = this.cutoutRect.left;
    vTabLayout.indicatorMoveEnd = this.cutoutRect.right;
    VLogUtils.d("vtablayout_6.1.0.2", " onApplyWindowInsets: sb = " + sb);
    // The view's default inset handling still runs, so the insets are not consumed here.
    return view.onApplyWindowInsets(windowInsets);
  }
}
