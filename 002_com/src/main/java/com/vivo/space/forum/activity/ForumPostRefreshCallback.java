/*
 * At-mention listener that reloads the held post detail list activity's content each time the
 * watcher fires onAt, going through the activity's static reload helper.
 */
package com.vivo.space.forum.activity;

import unnamed.AtMentionWatcher;

public final class ForumPostRefreshCallback implements AtMentionWatcher.OnAtListener {
    final ForumPostDetailListActivity activity;

    ForumPostRefreshCallback(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override // unnamed.AtMentionWatcher.OnAtListener
    public final void onAt() {
        ForumPostDetailListActivity.reloadPostDetail2(this.activity);
    }
}
