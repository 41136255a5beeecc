/*
 * Click callback that puts the user's openId under "otherOpenId" on a chain built from the
 * "/forum/newpersonal" route string, then calls navigation().
 */
package com.vivo.space.forum.activity

import android.view.View
import com.vivo.space.forum.entity.ForumCommentListServerBean

internal class UserProfileClickListener(private val user: ForumCommentListServerBean.DataBean.ListBean.UserBean): Function1<View, Unit> {
    override fun invoke(it: View) {
        androidx.compose.ui.graphics.colorspace.a_2.b("/forum/newpersonal").withString("otherOpenId", user.openId).navigation()
    }

}
