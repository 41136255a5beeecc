/*
 * Applies a length limit to an EditText on every edit by delegating the check to ServiceCommonUtil
 * with the activity taken from CustomServiceActivity; the before and after hooks do nothing.
 */
package com.vivo.space.service.customservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.vivo.space.service.utils.ServiceCommonUtil;

/**
 * Text watcher for input field limits.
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
        // Receives the whole new text s, not just the changed span, so the limit is measured
        // against the entire content.
        ServiceCommonUtil.limitTextLength(CustomServiceActivity.getActivity(activity),
                editText, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
