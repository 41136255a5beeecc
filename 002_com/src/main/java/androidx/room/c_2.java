/*
 * Runnable that, when run, performs one of four actions on a single stored target, chosen by an
 * integer kind fixed at construction. The target must be the type that kind expects, or run throws
 * a ClassCastException.
 */
package androidx.room;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.tipshelper.ui.TipsJumperActivity;

// Posted task; kind picks the action that runs on target.
public final class c_2 implements Runnable {

    public final int kind;

    public final Object target;

    public c_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 match exactly. Any other value, negatives included, falls to the
        // VSmartRefreshLayout call, so target must then be a VSmartRefreshLayout.
        switch (this.kind) {
            case 0: {
                ((InvalidationTracker)this.target).refreshRunnable.run();
                return;
            }
            case 1: {
                ForumPostDetailListActivity.refreshExposure((ForumPostDetailListActivity)this.target);
                return;
            }
            case 2: {
                ((TipsJumperActivity)this.target).onLoading();
                return;
            }
            default: {
                VSmartRefreshLayout.runPendingTask((VSmartRefreshLayout)this.target);
            }
        }
    }
}
