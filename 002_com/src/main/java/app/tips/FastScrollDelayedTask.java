/*
 * Runnable that calls n() on the VFastScrollView it was built with; TipsPopupWindow posts it to
 * that view.
 */
package app.tips;

import com.torviria.widget.scrollbar.VFastScrollView;

final class FastScrollDelayedTask implements Runnable {
    final VFastScrollView scrollView;

    FastScrollDelayedTask(VFastScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.n();
    }
}
