/*
 * Text watcher that keeps the input dialog's button, the VButton returned by f(-1), enabled only
 * while the typed text is non-empty. The other two callbacks do nothing.
 */
package com.vivo.space.forum.share.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.u_2;

public final class TitleTextWatcher implements TextWatcher {
    final ForumShareSuggestActivity activity;

    TitleTextWatcher(ForumShareSuggestActivity forumShareSuggestActivity) {
        this.activity = forumShareSuggestActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        u_2 dialog = ForumShareSuggestActivity.getInputDialog(this.activity);
        // If the dialog or its button is null, the change is ignored and the button keeps whatever
        // state it had.
        if (dialog != null) {
            VButton button = dialog.f(-1);
            if (button != null) {
                button.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
