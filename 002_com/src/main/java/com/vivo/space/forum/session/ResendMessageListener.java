/*
 * Resends a message when its view holder reports a click. Blocked users get a toast and nothing is
 * sent. Otherwise, text and picture messages get a fresh timestamp and go to the matching send
 * function with the activity's view model, its conversation sender and a monotonic start time.
 * Messages of any other type fall through the switch with no action.
 */
package com.vivo.space.forum.session;

import android.os.SystemClock;


import com.vivo.im.conversation.MessageSender;
import com.vivo.space.forum.R;
import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

public final class ResendMessageListener implements MsgBaseViewHolder.MsgClickCallback {
    final SessionDetailActivity activity;

    ResendMessageListener(SessionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessageClick(Message message, int position) {
        SessionDetailActivity activity = this.activity;
        SessionDetailViewModel viewModel;
        MessageSender sender;
        long elapsedRealtime;
        // The block check comes first, so neither message type can be resent while the user is
        // blocked.
        if (SessionDetailActivity.isUserBlocked(activity)) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_block_user_send_hint));
        } else {
            // 1: text message, 4: picture message
            switch (message.getType()) {
                case 1:
                    viewModel = activity.getSessionViewModel();
                    // The wall-clock time replaces the earlier timestamp, so the resent message
                    // carries the time of the retry.
                    message.setTimeStamp(System.currentTimeMillis());
                    sender = SessionDetailActivity.getConversation(activity);
                    // elapsedRealtime counts from boot and ignores wall-clock changes. It is read
                    // just before the send call.
                    elapsedRealtime = SystemClock.elapsedRealtime();
                    // The send runs on the view model's scope.
                    SendTextMessageKt.sendTextMessage(viewModel, message, position, sender, elapsedRealtime);
                    break;
                // Picture messages take the same steps as text; only the send function differs.
                case 4:
                    viewModel = activity.getSessionViewModel();
                    message.setTimeStamp(System.currentTimeMillis());
                    sender = SessionDetailActivity.getConversation(activity);
                    elapsedRealtime = SystemClock.elapsedRealtime();
                    SendPicMessageKt.sendPicMessage(viewModel, message, position, sender, elapsedRealtime);
            }
        }

    }
}
