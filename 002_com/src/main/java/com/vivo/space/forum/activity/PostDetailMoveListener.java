/*
 * Receives a zone id and name chosen for moving a post, stores both in the activity's move
 * request, then refreshes the view.
 */
package com.vivo.space.forum.activity;

import forum.delegate.PairCallback;

public final class PostDetailMoveListener implements PairCallback {
    final PostDetailOperationMoveActivity activity;

    PostDetailMoveListener(PostDetailOperationMoveActivity postDetailOperationMoveActivity) {
        this.activity = postDetailOperationMoveActivity;
    }

    @Override // forum.delegate.PairCallback
    public final void onResult(String str, String str2) {
        // Both strings must be non-empty or nothing changes; a null string throws
        // NullPointerException on length().
        if (str.length() > 0 && str2.length() > 0) {
            PostDetailOperationMoveActivity.getMoveRequest(this.activity).setZoneId(str);
            PostDetailOperationMoveActivity.getMoveRequest(this.activity).setZoneName(str2);
            PostDetailOperationMoveActivity.refreshView(this.activity);
        }
    }
}
