/*
 * Scrolls the held ScrollView fully down when run. As a Runnable, it can be posted to the view's
 * queue so the scroll waits for pending layout.
 */
package com.vivo.space.branotro.activity;

import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {

    final ScrollView scrollView;

    public ScrollToBottomRunnable(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 130 is View.FOCUS_DOWN
        this.scrollView.fullScroll(130);
    }
}
