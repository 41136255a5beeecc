package com.vivo.space.forum.view

import android.app.Activity
import android.text.InputFilter
import android.widget.EditText
import android.widget.FrameLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder

/**
 * Dialog with one text field: it opens prefilled with the current text, limited to a maximum
 * length, and hands the confirmed text to the callback. Cancelling leaves the text unchanged.
 */
class TextEditDialog {

    private var callback: ((String) -> Unit)? = null

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    fun show(activity: Activity, title: String, text: String, maxLength: Int) {
        val editText = EditText(activity).apply {
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            setText(text.take(maxLength))
            setSelection(this.text.length)
        }
        val padding = activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24)
        val container = FrameLayout(activity).apply {
            setPadding(padding, 0, padding, 0)
            addView(editText)
        }
        SpaceVDialogBuilder(activity)
            .setTitle(title)
            .setView(container)
            .setPositiveButton(R.string.space_forum_sure) { dialog, _ ->
                callback?.invoke(editText.text.toString().trim())
                dialog.dismiss()
            }
            .setNegativeButton(com.vivo.space.lib.R.string.space_lib_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
