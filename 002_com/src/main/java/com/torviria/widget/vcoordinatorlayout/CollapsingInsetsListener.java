package com.torviria.widget.vcoordinatorlayout;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VStringUtils;

/**
 * Mirrors the status bar insets into the collapsing layout's systemInsets while it fits system
 * windows.
 */
final class CollapsingInsetsListener implements OnApplyWindowInsetsListener {
    final VCollapsingToolbarLayout collapsingToolbarLayout;

    CollapsingInsetsListener(VCollapsingToolbarLayout vCollapsingToolbarLayout) {
        this.collapsingToolbarLayout = vCollapsingToolbarLayout;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        StringBuffer sb = new StringBuffer();
        if (VLogUtils.sIsDebugOn) {
            sb.append("v  = " + VStringUtils.getObjectSimpleToString(v) + ";");
            // The debug log records v's flag, but the check below reads the collapsing layout's
            // own flag.
            sb.append("getFitsSystemWindows  = " + ViewCompat.getFitsSystemWindows(v) + ";");
        }
        // A layout that does not fit system windows clears its stored rect and passes the insets
        // on untouched.
        if (!ViewCompat.getFitsSystemWindows(this.collapsingToolbarLayout)) {
            this.collapsingToolbarLayout.systemInsets.setEmpty();
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.i("VCollapsingToolbarLayout", "[s0]mWindowStatusInsetRect: sb = " + sb);
            }
            return insets;
        }
        Insets statusbarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Rect curStatusbarRect = new Rect(statusbarInsets.left, statusbarInsets.top, statusbarInsets.right, statusbarInsets.bottom);
        if (VLogUtils.sIsDebugOn) {
            sb.append("equal  = " + this.collapsingToolbarLayout.systemInsets.equals(curStatusbarRect) + ";");
            sb.append("curStatusbarRect  = " + curStatusbarRect + ";");
            sb.append("mWindowStatusInsetRect  = " + String.valueOf(this.collapsingToolbarLayout.systemInsets) + ";");
            VLogUtils.i("VCollapsingToolbarLayout", "[s1]onApplyWindowInsets: sb = " + sb);
        }
        // The status bar top is zeroed for whatever receives the returned insets, on every
        // dispatch. Example: top 80 becomes 0, left, right and bottom unchanged.
        WindowInsetsCompat newInsets = new WindowInsetsCompat.Builder(insets).setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(statusbarInsets.left, 0, statusbarInsets.right, statusbarInsets.bottom)).build();
        // As in the app bar listener, an unchanged rect skips the relayout but still returns the
        // top-zeroed insets.
        if (ObjectsCompat.equals(this.collapsingToolbarLayout.systemInsets, curStatusbarRect)) {
            return newInsets;
        }
        // The rect is stored, so the next identical dispatch hits the equality check above.
        this.collapsingToolbarLayout.systemInsets.set(curStatusbarRect.left, curStatusbarRect.top, curStatusbarRect.right, curStatusbarRect.bottom);
        this.collapsingToolbarLayout.requestLayout();
        return newInsets;
    }
}
