package com.vivo.space.widget;

import android.text.TextUtils;
import android.view.View;

/** The service bar's send button: the typed text goes out and the field is cleared. */
final class LikeHandler implements View.OnClickListener {
    private final ServiceInputBarView view;

    LikeHandler(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String text = view.inputEdit.getText().toString();
        view.sendPendingText(text);
        if (!TextUtils.isEmpty(text)) {
            view.inputEdit.setText("");
        }
    }
}
