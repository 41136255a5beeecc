/*
 * Answers a chat selection from an app-message view holder by opening the group-chat invitation
 * bottom sheet over the session activity.
 */
package com.vivo.space.forum.session;

import android.os.Bundle;

import com.vivo.space.forum.session.viewholder.OthersAppMsgViewHolder;
import com.vivo.space.forum.widget.ForumGroupChatInvitationCardBottomSheetDialogFragment;

public final class GroupInvitationListener implements OthersAppMsgViewHolder.ChatClickCallback {
    final SessionDetailActivity activity;

    GroupInvitationListener(SessionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChatSelected(String chatId) {
        ForumGroupChatInvitationCardBottomSheetDialogFragment fragment = new ForumGroupChatInvitationCardBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The chosen chat id travels under the key "groupId", so any code reading these arguments
        // must use that exact key.
        bundle.putString("groupId", chatId);
        fragment.setArguments(bundle);
        // The sheet is shown through the activity's support fragment manager with an empty tag.
        fragment.show(this.activity.getSupportFragmentManager(), "");
    }
}
