/*
 * Runnable that applies a stored fling velocity to a scroll view when run, so the fling can be
 * posted to the view's queue.
 */
package app.screen;

import com.torviria.widget.dialog.VCustomScrollView;

final class FlingTask implements Runnable {
    final VCustomScrollView scrollView;
    final int velocity;

    FlingTask(VCustomScrollView scrollView, int velocity) {
        this.scrollView = scrollView;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        scrollView.fling(velocity);
    }
}
