package com.vivo.space.ui.manage.personal;

import com.vivo.space.jsonparser.data.PrivateMessageListItem;
import com.vivo.space.res.LoadState;
import com.vivo.space.utils.AccountManager2;

/**
 * A letter of the conversation was sent: it is added at the end, as the user's own message with
 * the time it was sent, and brought into view.
 */
final class SendCallback implements OnTabChangeListener {
    private final PrivateLetterSendActivity activity;

    SendCallback(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendFinished(boolean success, String errorMessage) {
        if (!success || activity.isFinishing()) {
            return;
        }
        boolean first = !activity.hasMessages();
        AccountManager2 account = AccountManager2.getInstance();
        activity.adapter.addMessage(new PrivateMessageListItem(account.getUserName(), account.getUserId(),
                activity.content, String.valueOf(System.currentTimeMillis() / 1000), null, activity.toUserId));
        if (first) {
            activity.setLoadState(LoadState.SUCCESS);
        }
        activity.scrollToPosition(activity.adapter.getCount() - 1 + activity.listView.getHeaderViewsCount());
    }
}
