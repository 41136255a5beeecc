/*
 * A window-insets listener that pads a scrolling view by the system window insets on the left,
 * right and bottom, added to a base Rect, then passes the same insets object on unchanged.
 */
package com.torviria.widget.scrollbar;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class ScrollingViewOnApplyWindowInsetsListener implements OnApplyWindowInsetsListener {
    private final Rect insetPadding = new Rect();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The top edge gets only the base padding; the system's top inset is not added.
        view.setPadding(this.insetPadding.left + insets.getSystemWindowInsetLeft(), this.insetPadding.top, this.insetPadding.right + insets.getSystemWindowInsetRight(), this.insetPadding.bottom + insets.getSystemWindowInsetBottom());
        return insets;
    }
}
