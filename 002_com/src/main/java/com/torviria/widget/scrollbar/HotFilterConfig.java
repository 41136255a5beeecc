package com.torviria.widget.scrollbar;

import android.view.View;

/**
 * Follows the scrolling view in and out of its window: attached again, the thumb takes the
 * current theme colour; detached, the pending hide is dropped and the thumb hidden.
 */
final class HotFilterConfig implements View.OnAttachStateChangeListener {
    final FastScroller fastScroller;

    HotFilterConfig(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        fastScroller.updateThumbColor();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        fastScroller.hideThumbImmediately();
    }
}
