/*
 * Caps the not-pass reason input at 150 characters. After each edit, longer text is cut to its
 * first 150 characters, the cursor moves to the end and a toast shows the limit.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;

final class MaxLengthTextWatcher implements TextWatcher {
    final ReviewNotPassReasonAdapter holder;
    final EditText editText;

    MaxLengthTextWatcher(ReviewNotPassReasonAdapter adapter, EditText editText) {
        this.holder = adapter;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            EditText editText = this.editText;
            if (editText.getText().length() > 150) {
                CharSequence charSequence = editText.getText().subSequence(0, 150);
                // Text is replaced only when the cut differs from the current content; for
                // example, a paste that yields 160 characters becomes 150. setText runs this
                // watcher again, but the text is then exactly 150 long, so the length check ends
                // the cycle.
                if (!charSequence.toString().equals(editable.toString()) && charSequence.length() <= editable.length()) {
                    editText.setText(charSequence);
                    editText.setSelection(editText.getText().length());

                    // The hint string's format placeholder is filled with the limit as text.
                    String format = String.format(holder.activity.getResources().getString(R.string.space_forum_max_input_hint), Integer.valueOf(150).toString());
                    Toast.makeText(BaseApplication.getInstance(), format, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
