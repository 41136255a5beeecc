/*
 * Steps the conversation back one page: with page 3 current, page 2 is asked for.
 */
package com.vivo.space.ui.manage.personal;

import android.view.View;

/** The conversation's header: loads the page of messages before the earliest one shown. */
final class LoadMoreHeaderClickListener implements View.OnClickListener {
    private final PrivateLetterSendActivity activity;

    LoadMoreHeaderClickListener(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int current = activity.messageParser.getCurrentPage();
        // Page 1 has nothing before it, and a visible progress means a load is already running, so
        // a second tap starts no new load.
        if (current <= 1 || activity.headerProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        activity.pageNumber = current - 1;
        activity.headerText.setVisibility(View.GONE);
        activity.headerProgress.setVisibility(View.VISIBLE);
        activity.loadMessages();
    }
}
