/*
 * One click listener serves several screens, and the action code given at construction picks the
 * handler. The target is cast to the type that action expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package com.vivo.space.forum.activity

import android.view.View
import app.dimen.ResourceUtils
import app.report.ForumReporter
import brand.video.BrandDynamicVideoController
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.layout.ForumBottomInputController
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper

/**
 *  Des: 点击事件统一处理，区分方法靠action.
 * **/

class ForumActionClickListener(private val target: Any, private val action: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 opens topic selection on the move-post screen, 1 handles a tapped user row, and
        // 2 resumes the video controller. Any other value collects the article through the bottom
        // input controller.
        when (action) {
            0 -> {
                val activity = target as PostDetailOperationMoveActivity
                activity.startTopicSelect()
            }
            1 -> {
                // The exposure is reported on every user-row click, before deciding whether
                // navigation happens.
                ForumReporter.reportTabExposure(ResourceUtils.getString2(R.string.space_forum_follow_user_hint))
                val data = target as ForumFollowAndFansUserDtoBean
                // A uid that prints as "-1" marks a logged-out user, so the click shows a hint
                // toast instead of opening a profile.
                if ("-1" == data.user.uid.toString()) {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_logout_user_go_to_person_hint))
                } else {
                    // Users with userType 1 get no personal page, and the others open one only
                    // when openId is non-null.
                    if (data.user.userType != 1) {
                        data.user.openId?.let {
                            ForumRouterHelper.openPersonalPageDefault(it)
                        }
                    }
                }
            }
            2 -> {
                val controller = target as BrandDynamicVideoController
                BrandDynamicVideoController.resumePlayback(controller)
            }
            else -> {
                (target as ForumBottomInputController).collectArticle()
            }
        }
    }
}
