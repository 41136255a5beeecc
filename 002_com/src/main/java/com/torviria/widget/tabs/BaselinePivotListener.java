/*
 * A one-shot pre-draw hook that moves a TextView's vertical pivot to its text baseline. Any later
 * scale about that pivot then keeps the baseline in place.
 */
package com.torviria.widget.tabs;

import android.view.ViewTreeObserver;
import android.widget.TextView;

final class BaselinePivotListener implements ViewTreeObserver.OnPreDrawListener {
    final TextView textView;

    BaselinePivotListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onPreDraw() {
        TextView textView = this.textView;
        // The listener removes itself on its first call. The isAlive check avoids the exception
        // that removing from a dead observer throws.
        if (textView.getViewTreeObserver() != null && textView.getViewTreeObserver().isAlive()) {
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        int pivot = textView.getBaseline();
        // getBaseline returns -1 when the view has no baseline, and then the pivot is left as it
        // was.
        if (pivot > 0) {
            textView.setPivotY((float) pivot);
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
