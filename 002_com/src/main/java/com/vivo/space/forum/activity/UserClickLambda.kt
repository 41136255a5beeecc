/*
 * When invoked with a clicked view, routes to the personal page, passing the comment user's open
 * id as otherOpenId.
 */
package com.vivo.space.forum.activity

import android.view.View
import com.vivo.space.forum.entity.ForumCommentListServerBean
import route.RouterHelper

class UserClickLambda(private val user: ForumCommentListServerBean.DataBean.ListBean.UserBean) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        RouterHelper.build("/forum/newpersonal")
            .withString("otherOpenId", user.getOpenId()).navigation()
    }
}
