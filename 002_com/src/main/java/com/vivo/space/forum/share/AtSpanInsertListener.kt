/*
 * Puts a mention of a chosen user into the activity's at-edit-text, using the formatted nickname.
 * If the activity has a current span recorded, the mention replaces that span's start to end
 * range. Otherwise a new mention is inserted. Both paths clear the current span afterwards.
 */
package com.vivo.space.forum.share

import com.vivo.space.forum.share.viewmodel.ShareViewModel
import com.vivo.space.forum.utils.formatNickName

internal class AtSpanInsertListener(private val activity: AbsShareActivity<AbsShareActivity.ShareUIBean, ShareViewModel<*>>) :
    (String, String) -> Unit {
    override fun invoke(uid: String, name: String) {
        AbsShareActivity.getCurrentSpan(activity)?.apply {
            activity.atEditText?.apply {
                this.replaceAtSpan(start(), end(),
                    uid, formatNickName(name))
            }
            // Clearing here stops the next pick from overwriting the range that was just replaced.
            AbsShareActivity.clearCurrentSpan(activity)

        } ?: run {
            activity.atEditText
                ?.insertAtSpan(uid, formatNickName(name))
            AbsShareActivity.clearCurrentSpan(activity)
            }
        }

}
