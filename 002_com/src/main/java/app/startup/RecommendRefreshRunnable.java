package app.startup;

import com.vivo.space.ui.recommend.RecommendFragment;

/**
 * Runnable that calls RecommendFragment#checkNotificationPermission while the fragment is added.
 */
public final class RecommendRefreshRunnable implements Runnable {
    public final RecommendFragment fragment;

    /**
     * @param fragment RecommendFragment instance
     */
    public RecommendRefreshRunnable(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The runnable may fire after the fragment is detached. In that case the check skips the
        // call.
        if (fragment.isAdded()) {
            fragment.checkNotificationPermission();
        }
    }
}
