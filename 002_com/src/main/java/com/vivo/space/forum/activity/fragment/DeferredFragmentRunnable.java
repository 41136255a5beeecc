/*
 * Runnable that holds a fragment and runs one deferred call on it: kind 0 reloads a comment list
 * with false, and any other kind notifies a feeds fragment of a mind-card change. The fragment
 * must match its kind's cast.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.Fragment;

public final class DeferredFragmentRunnable implements Runnable {
    public final int kind;
    public final Fragment obj;

    public DeferredFragmentRunnable(Fragment fragment, int i) {
        this.kind = i;
        this.obj = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CommentListFragment) this.obj).loadComments(false);
                return;
            default:
                MultiFeedsFragment.notifyMindCardChanged((MultiFeedsFragment) this.obj);
                return;
        }
    }
}
