package com.vivo.space.forum.detail.dialog

import android.app.Activity
import android.app.Dialog
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.DismissDialogClickListener
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder

/** The post detail's tips dialog: confirming it runs the action it was built for. */
object ForumDialogBuilder {
    fun build(activity: Activity, onConfirm: () -> Unit): Dialog =
        SpaceVDialogBuilder(activity, -2).apply {
            setPositiveButton(R.string.space_forum_sure) { _, _ -> onConfirm() }
            setNegativeButton(R.string.space_forum_exit, DismissDialogClickListener())
        }.create()
}
