package com.torviria.widget.scrollbar;

import android.view.MotionEvent;

import ui.scrollbar.popup.ValueProvider;

/**
 * The touch target a FastScroller hands its scroll host: the host passes each touch event of its
 * view on to this scroller.
 */
final class AddressItemListener implements ValueProvider<MotionEvent> {
    final FastScroller fastScroller;

    AddressItemListener(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }
}
