/*
 * Keeps the header's right title enabled only while the typed text is not blank. The constructor
 * sets the starting state from the current content, and afterTextChanged updates it after every
 * edit.
 */
package com.vivo.space.ui.manage.personal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.vivo.space.res.HeaderView;

/** The message-board screen's send title is enabled only while there is text to send. */
final class ReplyContentListener implements TextWatcher {
    private final HeaderView header;

    ReplyContentListener(ReplyMessageBoardActivity activity, HeaderView header) {
        this.header = header;
        // The text is trimmed, so content of only spaces leaves the title disabled.
        header.setRightTitleEnabled(!TextUtils.isEmpty(activity.contentPicker.getContent().trim()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        header.setRightTitleEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
