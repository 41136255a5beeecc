/*
 * Runnable that starts a pull refresh on the post detail screen. It skips the refresh once the
 * activity is finishing or destroyed, so a late run does not touch a closed screen's views.
 */
package com.vivo.space.forum.activity;

public final class PostDetailRefreshRunnable implements Runnable {
    public final ForumPostDetailListActivity activity;

    public PostDetailRefreshRunnable(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i= ForumPostDetailListActivity.DEFAULT_FLAG;
        ForumPostDetailListActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.getBinding().refreshLayout.refresh();
        }
    }
}
