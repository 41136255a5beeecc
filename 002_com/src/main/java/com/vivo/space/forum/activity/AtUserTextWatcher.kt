package com.vivo.space.forum.activity

import android.text.Editable
import android.text.TextWatcher
import com.vivo.space.forum.normalentity.AtUserBean

class AtUserTextWatcher internal constructor(internal val activity: ForumVideoListActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing is saved when commentDraft is null. The editor's content is read rather than s.
        activity.commentDraft?.text = activity.viewBinding.bottomInputLayout.inputEditor().contentText()
        // Keyed by label, so if two spans share a label, the last span's name is kept.
        activity.commentDraft?.friendInfoMap = activity.viewBinding.bottomInputLayout.inputEditor().atUserSpans().associateBy({ it.label }) {
            AtUserBean(
                userName = it.name,
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
        activity.refreshSendEnabled()
    }
}
