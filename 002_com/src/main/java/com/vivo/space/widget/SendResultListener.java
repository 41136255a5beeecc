package com.vivo.space.widget;

import com.vivo.space.service.jsonparser.customservice.CtsSendItem;

/**
 * The input bar hears how the chat's messages go: a message on its way keeps the list at its
 * end, a delivered one clears the text waiting to go; a failed one keeps it.
 */
final class SendResultListener implements CtsSendItem.SendResultListener {
    private final ServiceInputBarView view;

    SendResultListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        view.clearPendingText();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSending() {
        if (view.listView != null && view.listView.getCount() > 0) {
            view.listView.setSelection(view.listView.getCount() - 1);
        }
    }
}
