/*
 * Strips line breaks and leading whitespace from a share field after each edit, writes any change
 * back to the fragment's title editor, then refreshes the fragment's counters and action state.
 */
package com.vivo.space.forum.share.fragment

import android.text.Editable
import android.text.TextWatcher

class ShareTextWatcher(
    private val textView: AbsShareFragment<AbsShareFragment.ShareUiBean>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        // 去掉换行和开头的空白
        val raw = editable.toString()
        val withoutNewLine = if (raw.contains("\n")) raw.replace("\n", "") else raw
        val cleaned = if (withoutNewLine.isNotEmpty()) {
            // For example "\n  hi\nyou" first loses its breaks to become "  hiyou", then loses its
            // leading spaces to become "hiyou".
            withoutNewLine.replaceFirst("^\\s+".toRegex(), "")
        } else {
            withoutNewLine
        }
        // Writing back only when something changed leaves text that is already clean untouched.
        if (cleaned != raw) {
            textView.titleEdit?.setText(cleaned)
            textView.titleEdit?.setSelection(cleaned.length)
        }

        textView.updateContentCount()
        textView.updateTitleCount()
        textView.onBeforeAction()
    }
}
