/*
 * Runnable whose type picks the work: type 0 initializes the views of ForumSearchActivity, and
 * every other type refreshes the portrait state of LivePageCoverageCustomView. The target must be
 * the class its type expects.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;

import com.vivo.space.live.view.LivePageCoverageCustomView;

public final class ViewRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;

    public ViewRunnable(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                LivePageCoverageCustomView.onPortraitRefresh((LivePageCoverageCustomView) target);
                return;
            case 0:
                ForumSearchActivity.initViews((ForumSearchActivity) target);
                return;
        }
    }
}
