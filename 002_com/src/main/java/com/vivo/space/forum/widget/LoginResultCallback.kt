/*
 * Answers the privacy dialog shown from a follow tap. Only onNegative acts: it runs the follow
 * action for the stored row, then posts "close" on the close_login_window bus channel. onPositive
 * does nothing.
 */
package com.vivo.space.forum.widget

import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.lib.utils.AgreementDialogUtil
import com.vivo.space.lib.utils.LiveDataBus
import kotlin.jvm.internal.Ref

class LoginResultCallback(private val fragmentRef: Ref.ObjectRef<com.vivo.space.forum.activity.fragment.FollowFragment.ItemFollowActionListener?>,
                          private val position: Int,
                          private val bean: ForumFollowAndFansUserDtoBean?,
                          private val type: Int
) : AgreementDialogUtil.AgreementCallback {
    override fun onPositive() {
    }

    override fun onNegative() {
        bean?.let { fragmentRef.element?.onItemFollowAction(position, it, type) }
        LiveDataBus.getInstance().with("close_login_window").postValue("close")
    }
}
