package com.vivo.space.ui.recommend.tab;

import com.vivo.space.ui.floatingwindow.FloatingWindowManager;

/**
 * Resumes the floating window once scrolling of the page has stopped.
 */
final class FloatingWindowUpdateTask implements Runnable {

    final RecommendH5Fragment mFragment;

    /**
     * Holds the fragment strongly, so a pending post keeps it reachable until it runs.
     */
    FloatingWindowUpdateTask(RecommendH5Fragment h5Fragment) {
        mFragment = h5Fragment;
    }

    @Override
    public void run() {
        FloatingWindowManager.Companion.getInstance().resumeFloating(mFragment.context);
    }
}
