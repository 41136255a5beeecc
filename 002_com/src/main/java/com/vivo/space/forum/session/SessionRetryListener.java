/*
 * Message-action callback that answers every action from a view holder by calling the session
 * activity's refreshInputBar.
 */
package com.vivo.space.forum.session;

import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;

public final class SessionRetryListener implements MsgBaseViewHolder.MsgActionCallback {
    final SessionDetailActivity activity;

    SessionRetryListener(SessionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.refreshInputBar();
    }
}
