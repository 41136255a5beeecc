package com.vivo.space.widget;

import android.view.View;

/**
 * The input bar's human service button (its tools row's tag 3): asks the chat for an agent, and
 * the tools panel closes.
 */
final class CommentInputView implements View.OnClickListener {
    private final ServiceInputBarView view;

    CommentInputView(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.presenter == null) {
            return;
        }
        view.presenter.requestPeople("3");
        view.keyboardManager.dismissPanel(false);
    }
}
