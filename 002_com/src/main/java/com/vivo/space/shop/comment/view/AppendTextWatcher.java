/*
 * Passes the text of a field owned by a CommentAppendAdapter to that adapter's listener once each
 * edit has finished. The two earlier TextWatcher callbacks do nothing.
 */
package com.vivo.space.shop.comment.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AppendTextWatcher implements TextWatcher {

    final CommentAppendAdapter adapter;

    AppendTextWatcher(CommentAppendAdapter commentAppendAdapter) {
        this.adapter = commentAppendAdapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener the edit is dropped. Otherwise an empty field is reported as "" and any
        // other text as its full string.
        if (CommentAppendAdapter.getListener(adapter) == null) {
            return;
        }
        if (TextUtils.isEmpty(s.toString())) {
            CommentAppendAdapter.getListener(adapter).onTextChanged("");
        } else {
            CommentAppendAdapter.getListener(adapter).onTextChanged(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
