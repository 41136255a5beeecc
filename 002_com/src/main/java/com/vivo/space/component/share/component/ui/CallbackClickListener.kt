/*
 * Sends a click to one of several screen actions, chosen by the integer kind. Kind 0 toggles a
 * poster dialog's animation, 1 saves an image from the preview menu, and 2 fires a comment click.
 * Kind 3 calls the tab adapter's callback with the stored position, 4 dismisses a clarity dialog,
 * and any other value syncs the live room tab.
 */
package com.vivo.space.component.share.component.ui

import android.view.View
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.fragment.CommentBaseFragment
import com.vivo.space.forum.widget.ForumMsgCenterTabAdapter
import com.vivo.space.live.fragment.LiveClaritySettingDialogFragment
import com.vivo.space.live.view.LiveAppointmentPortraitView

class CallbackClickListener @JvmOverloads constructor(val target: Any, val kind: Int, private val position: Int = 0) : View.OnClickListener {

    // The message-center tab adapter always takes the clickCallback branch, with the tab's position.
    constructor(target: ForumMsgCenterTabAdapter, position: Int) : this(target as Any, 3, position)

    override fun onClick(v: View?) {
        // The target is cast unchecked to the type that kind implies, so a target and kind that do
        // not match throw ClassCastException at click time, not at construction.
        when (kind) {
            0 -> (target as ShareWebPosterDialog).toggleAnimation()
            1 -> ForumImagePreViewActivity.saveImageFromMenu(target as ForumImagePreViewActivity)
            2 -> (target as CommentBaseFragment).onCommentClick()
            // A null clickCallback makes the click do nothing. Position is 0 when the primary
            // constructor is called without it.
            3 -> (target as ForumMsgCenterTabAdapter).clickCallback?.invoke(position)
            4 -> (target as LiveClaritySettingDialogFragment).dismiss()
            else -> LiveAppointmentPortraitView.syncLiveRoomTab(target as LiveAppointmentPortraitView)
        }
    }
}
