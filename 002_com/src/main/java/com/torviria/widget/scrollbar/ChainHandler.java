package com.torviria.widget.scrollbar;

/**
 * Posted when the scroller is made: once the view has been laid out, the thumb is placed for
 * the content and shown, then hides on its own.
 */
final class ChainHandler implements Runnable {
    final FastScroller fastScroller;

    ChainHandler(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void run() {
        fastScroller.showThumb();
    }
}
