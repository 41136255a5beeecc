/*
 * Runnable that calls n() on its VFastScrollView; TipsPopupWindow posts it when the tip title
 * wraps past one line.
 */
package app.tips;

import com.torviria.widget.scrollbar.VFastScrollView;

final class FastScrollTask implements Runnable {
    final VFastScrollView scrollView;

    FastScrollTask(VFastScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.n();
    }
}
