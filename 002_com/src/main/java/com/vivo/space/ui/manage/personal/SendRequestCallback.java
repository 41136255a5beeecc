package com.vivo.space.ui.manage.personal;

import android.view.View;
import android.widget.Toast;

import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PrivateMessageListItem;
import com.vivo.space.res.LoadState;

import java.util.ArrayList;

import app.obveto.NetConnectTask;

/**
 * A page of the conversation has loaded: the first page shows with its newest message in view;
 * an earlier page goes above the messages shown, which stay where they were. Without an answer
 * the screen shows its failed state (or, with messages shown, the reason).
 */
final class SendRequestCallback implements NetConnectTask.ResultListener<Object> {
    private final PrivateLetterSendActivity activity;

    SendRequestCallback(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.headerProgress.setVisibility(View.GONE);
        boolean first = !activity.hasMessages();
        if (networkError || result == null) {
            if (first) {
                activity.setLoadState(LoadState.FAILED);
            } else {
                ParseError error = activity.messageParser.getErrorInfo();
                Toast.makeText(activity, error != null ? error.getMessage() : errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ArrayList<PrivateMessageListItem> page = (ArrayList<PrivateMessageListItem>) result;
        activity.adapter.addOlder(page);
        if (first) {
            if (!page.isEmpty()) {
                activity.setLoadState(LoadState.SUCCESS);
                activity.scrollToPosition(activity.adapter.getCount() - 1 + activity.listView.getHeaderViewsCount());
            }
        } else {
            activity.scrollToPosition(page.size() + activity.listView.getHeaderViewsCount());
        }
        activity.headerText.setVisibility(activity.messageParser.getCurrentPage() > 1 ? View.VISIBLE : View.GONE);
        activity.onDataLoaded(true);
    }
}
