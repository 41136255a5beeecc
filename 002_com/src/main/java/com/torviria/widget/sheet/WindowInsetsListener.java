package com.torviria.widget.sheet;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Set on the sheet by VBottomSheetBehavior: the behavior reads the navigation bar from the root
 * insets when it measures the sheet, so new insets measure the sheet again. The insets are
 * passed on unconsumed.
 */
final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    final View sheet;

    WindowInsetsListener(View sheet) {
        this.sheet = sheet;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        sheet.requestLayout();
        return insets;
    }
}
