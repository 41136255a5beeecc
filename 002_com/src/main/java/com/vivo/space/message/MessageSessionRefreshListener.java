/*
 * Turns a pull-to-refresh gesture on the session list into a reload: each onRefresh call asks the
 * activity's group message view model to refresh.
 */
package com.vivo.space.message;

import refresh.OnRefreshListener;

public final class MessageSessionRefreshListener implements OnRefreshListener {

    final MessageSessionListActivity activity;

    MessageSessionRefreshListener(MessageSessionListActivity messageSessionListActivity) {
        this.activity = messageSessionListActivity;
    }

    @Override
    public final void onRefresh() {
        MessageSessionListActivity.getGroupMsgViewModel(this.activity).refresh();
    }
}
