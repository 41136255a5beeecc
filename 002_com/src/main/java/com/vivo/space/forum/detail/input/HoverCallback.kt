package com.vivo.space.forum.detail.input

import android.view.MotionEvent
import android.view.View
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.utils.ForumExtend

/**
 * Touches on the input's send button while it is disabled (no image and under two characters):
 * the lift shows why, as the image preview's input does. Consuming the press is what lets the
 * lift reach this listener.
 */
class HoverCallback(private val activity: ForumPostDetailListActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.isClickable) return false
        val text = activity.binding.bottomInputLayout.inputEdit.text?.toString()?.trim().orEmpty()
        val blocked = activity.inputViewModel.getCurrentDraft()?.image == null && text.length < 2
        if (event.action == MotionEvent.ACTION_UP && blocked) {
            ForumExtend.showToast(activity, ResourceUtils.getString2(R.string.space_forum_comment_input_limit_toast))
            return true
        }
        return event.action == MotionEvent.ACTION_DOWN
    }
}
