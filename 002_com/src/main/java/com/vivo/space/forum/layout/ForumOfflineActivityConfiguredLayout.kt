/*
 * Inflates the offline-activity content into this LinearLayout and hands the remove button's
 * clicks, with the caller's callback, to a listener; a static helper shows a remove confirmation
 * dialog and stores it on the layout, so a call while it is still showing does nothing.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.torviria.widget.dialog.v_2
import com.vivo.space.branotro.activity.OfflineActivityRemoveCallback
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumOfflineActivityConfiguredLayoutBinding
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder

class ForumOfflineActivityConfiguredLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var dialog: v_2? = null

    private val binding =
        SpaceForumOfflineActivityConfiguredLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )

    companion object {
        @JvmStatic
        fun showRemoveDialog(
            layout: ForumOfflineActivityConfiguredLayout, listener: OfflineActivityRemoveCallback
        ) {
            // Builds a new dialog only when none exists or the previous one is no longer showing,
            // so a double tap cannot stack two dialogs.
            if (layout.dialog == null || layout.dialog?.isShowing == false) {
                val builder = SpaceVDialogBuilder(layout.context, -3)
                builder.X(R.string.space_forum_offline_activity_remove_confirm_title)
                builder.T(
                    R.string.space_forum_offline_activity_remove_confirm, OfflineActivityRemoveConfirmListener(
                        listener
                    )
                )
                builder.N(com.vivo.space.lib.R.string.space_lib_cancel, OfflineActivityRemoveCancelListener())
                layout.dialog = builder.H_2()
                layout.dialog?.show()
            }
        }
    }

    fun bindRemoveClick(listener: OfflineActivityRemoveCallback) {
        // Replaces any earlier click listener on the button, so calling this again keeps only the
        // latest callback.
        binding.removeButton.setOnClickListener(
            IndicatorSize(
                0, this, listener
            )
        )
    }
}
