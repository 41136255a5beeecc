/*
 * Item callback for the shielded user list that forwards an item action's two strings and its int
 * to the activity, which shows the unshield confirmation dialog.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.widget.ForumItemClickCallback;

final class ForumShieldUserCallback implements ForumItemClickCallback {
    final ForumShieldUserActivity activity;

    ForumShieldUserCallback(ForumShieldUserActivity forumShieldUserActivity) {
        this.activity = forumShieldUserActivity;
    }

    public final void onItemAction(int i, String str, String str2) {
        ForumShieldUserActivity.showUnshieldConfirmDialog(this.activity, str, str2, i);
    }
}
