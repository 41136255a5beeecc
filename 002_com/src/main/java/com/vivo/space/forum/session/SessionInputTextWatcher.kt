/*
 * Keeps the send button of the session detail input bar enabled only while the typed text has
 * non-blank content.
 */
package com.vivo.space.forum.session

import android.text.Editable
import android.text.TextWatcher

class SessionInputTextWatcher(private val activity: SessionDetailActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(viewEditable: Editable?) {
        // Whitespace-only or null text trims to empty, so "  " disables the button while " a"
        // enables it.
        activity.viewBinding.smartInputView.getInputBar().getCommitButton().isEnabled = !viewEditable?.trim().isNullOrEmpty()
    }
}
