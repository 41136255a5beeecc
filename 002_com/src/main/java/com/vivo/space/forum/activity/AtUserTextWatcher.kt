/*
 * Keeps the activity's comment draft in step with the bottom input box as the user types, then
 * asks the activity to refresh whether sending is allowed.
 */
package com.vivo.space.forum.activity

import android.text.Editable
import android.text.TextWatcher

class AtUserTextWatcher internal constructor(internal val activity: ForumVideoListActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // With no draft nothing is synced, but afterTextChanged still refreshes the send state.
        val draft = activity.commentDraft ?: return
        val text = activity.viewBinding.bottomInputLayout.inputEdit.text.toString()
        draft.text = text
        // A mention stays only while its "@name" is still in the text.
        draft.friendInfoMap = draft.friendInfoMap.filterValues { text.contains("@" + it.atUserName) }
    }

    override fun afterTextChanged(s: Editable?) {
        activity.refreshSendEnabled()
    }
}
