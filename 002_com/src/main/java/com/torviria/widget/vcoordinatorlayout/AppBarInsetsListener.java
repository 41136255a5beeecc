/*
 * Reacts to window insets for a VAppBarLayout by recording the status bar inset in its
 * systemInsets rect and passing on insets with the status bar top removed. When the app bar does
 * not fit system windows, the rect is cleared and the insets pass through untouched. A changed
 * rect calls updateWillNotDraw and relays out the app bar; an unchanged one returns without
 * either.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VStringUtils;

final class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    final VAppBarLayout appBarLayout;

    AppBarInsetsListener(VAppBarLayout vAppBarLayout) {
        this.appBarLayout = vAppBarLayout;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        StringBuffer sb = new StringBuffer();
        if (VLogUtils.sIsDebugOn) {
            sb.append("v  = " + VStringUtils.getObjectSimpleToString(v) + ";");
            sb.append("getFitsSystemWindows  = " + ViewCompat.getFitsSystemWindows(this.appBarLayout) + ";");
        }
        // The check is made on the app bar itself, not on the view v that the listener was called
        // for.
        if (!ViewCompat.getFitsSystemWindows(this.appBarLayout)) {
            this.appBarLayout.systemInsets.setEmpty();
            VLogUtils.i("VAppBarLayout", "[s0]mWindowStatusInsetRect: sb = " + sb);
            return insets;
        }
        Insets statusbarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Rect curStatusbarRect = new Rect(statusbarInsets.left, statusbarInsets.top, statusbarInsets.right, statusbarInsets.bottom);
        // Built before the equality check so both later returns pass on the same result. Example:
        // left 0, top 80, right 0, bottom 0 becomes top 0 with the rest unchanged.
        WindowInsetsCompat newInsets = new WindowInsetsCompat.Builder(insets).setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(statusbarInsets.left, 0, statusbarInsets.right, statusbarInsets.bottom)).build();
        if (VLogUtils.sIsDebugOn) {
            sb.append("equal  = " + this.appBarLayout.systemInsets.equals(curStatusbarRect) + ";");
            sb.append("curStatusbarRect  = " + curStatusbarRect + ";");
            sb.append("mWindowStatusInsetRect  = " + String.valueOf(this.appBarLayout.systemInsets) + ";");
            VLogUtils.i("VAppBarLayout", "[s1]onApplyWindowInsets: sb = " + sb);
        }
        if (this.appBarLayout.systemInsets.equals(curStatusbarRect)) {
            return newInsets;
        }
        // Storing the rect lets the next identical dispatch return early at the equality check.
        this.appBarLayout.systemInsets.set(curStatusbarRect.left, curStatusbarRect.top, curStatusbarRect.right, curStatusbarRect.bottom);
        VAppBarLayout.updateWillNotDraw(this.appBarLayout);
        this.appBarLayout.requestLayout();
        return newInsets;
    }
}
