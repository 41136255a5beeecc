/*
 * Runnable that starts the post detail list's refresh by calling autoRefresh on its refresh
 * layout, for use wherever a Runnable is posted or scheduled.
 */
package com.vivo.space.forum.activity;

public final class PostDetailRefreshTask implements Runnable {
    public final ForumPostDetailListActivity activity;

    public PostDetailRefreshTask(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getBinding().refreshLayout.autoRefresh();
    }
}
