/*
 * Copies the latest window insets into the delegate's rects and refreshes its layout when
 * display-cutout side insets appear, vanish or change. Cutout safe insets go to visibleRect,
 * status-bar insets to tempRect and navigation-bar insets to boundsRect. spanCount and cellSpacing
 * are reused to hold the previous left and right cutout insets for the next comparison. Insets are
 * finally passed on to the view's default handling.
 */
package app.grid;

import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStringUtils;

final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    final GridDelegate gridDelegate;

    WindowInsetsListener(GridDelegate addressItemListener) {
        this.gridDelegate = addressItemListener;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets statusBarInsets;
        Insets navigationBarInsets;
        // Before API 30 the typed insets API is absent, so nothing is recorded.
        if (Build.VERSION.SDK_INT < 30) {
            return windowInsets;
        }
        // The buffer only collects a debug line that is logged at the end.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("view = " + VStringUtils.getObjectSimpleName(view) + "-" + VResUtils.getIdResNameByValue(view) + "@" + view.hashCode() + ";");
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        GridDelegate addressItemListener = this.gridDelegate;
        if (displayCutout == null) {
            addressItemListener.visibleRect.setEmpty();
        } else {
            addressItemListener.visibleRect.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
        }
        stringBuffer.append("cutoutInsetRect  = " + String.valueOf(addressItemListener.visibleRect) + ";");
        statusBarInsets = windowInsets.getInsets(WindowInsets.Type.statusBars());
        addressItemListener.tempRect.set(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);
        stringBuffer.append("statusBarInsetRect  = " + String.valueOf(addressItemListener.tempRect) + ";");
        navigationBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
        addressItemListener.boundsRect.set(navigationBarInsets.left, navigationBarInsets.top, navigationBarInsets.right, navigationBarInsets.bottom);
        stringBuffer.append("navigationBarInsetRect  = " + String.valueOf(addressItemListener.boundsRect) + ";");
        boolean hadDisplayCutout = addressItemListener.hasDisplayCutout;
        // Only the left and right cutout insets count, so a top-only notch leaves hasDisplayCutout
        // false.
        if (addressItemListener.visibleRect.left == 0 && addressItemListener.visibleRect.right == 0) {
            addressItemListener.hasDisplayCutout = false;
        } else {
            addressItemListener.hasDisplayCutout = true;
            addressItemListener.navigationBarRightInset = addressItemListener.boundsRect.right;
        }
        // Refreshes whenever a side cutout exists or either side differs from the previous pass.
        // When both sides are zero now and were zero before, nothing happens.
        if (addressItemListener.visibleRect.left != 0 || addressItemListener.visibleRect.right != 0 || addressItemListener.spanCount != addressItemListener.visibleRect.left || addressItemListener.cellSpacing != addressItemListener.visibleRect.right) {
            addressItemListener.refreshIndent();
            // The default rule is rebound only when the cutout flag flipped, and window rules also
            // rerun breakpoint filtering against the current configuration.
            if (addressItemListener.defaultGridRule != null && hadDisplayCutout != addressItemListener.hasDisplayCutout) {
                addressItemListener.bindGridRule(addressItemListener.defaultGridRule);
                if (GridDelegate.isWindowGridRule(addressItemListener.defaultGridRule)) {
                    addressItemListener.filterDefaultBreakPoint(-1, addressItemListener.hostContext.getResources().getConfiguration(), addressItemListener.responsiveState, null, true);
                }
            }
        }
        boolean hasDisplayCutout = addressItemListener.hasDisplayCutout;
        // Stored after the comparison so that the next pass compares against this one.
        addressItemListener.spanCount = addressItemListener.visibleRect.left;
        addressItemListener.cellSpacing = addressItemListener.visibleRect.right;
        VLogUtils.d("responsive_6.1.0.4_VGridDelegate", " onApplyWindowInsets: sb = " + ((Object) stringBuffer));
        return view.onApplyWindowInsets(windowInsets);
    }
}
