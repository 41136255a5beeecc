/*
 * Each text change in the watched field passes the activity, the field and the new text to
 * ServiceCommonUtil.limitTextLength; the before and after hooks do nothing.
 */
package com.vivo.space.ui.manage.customservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.vivo.space.service.utils.ServiceCommonUtil;

/**
 * The caption field of the share-media dialog: the service chat's text length limit applies on
 * every change.
 */
final class InputTextWatcher implements TextWatcher {
    private final CustomServiceActivity activity;
    private final EditText editText;

    InputTextWatcher(CustomServiceActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The limit gets the whole new text s on every edit, typed or pasted, not just the changed
        // span.
        ServiceCommonUtil.limitTextLength(activity, editText, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
