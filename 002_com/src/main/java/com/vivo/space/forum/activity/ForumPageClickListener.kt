/*
 * Shared click listener with seven cases keyed by action, from closing the private settings screen
 * to opening system notification settings. The target is cast to the type of its case, so a wrong
 * pairing throws ClassCastException on click.
 */
package com.vivo.space.forum.activity

import android.view.View
import app.push.SystemNotifyUtils
import com.vivo.space.forum.activity.fragment.PersonalRecommendFragment
import com.vivo.space.forum.utils.ForumImagePreviewFragment
import com.vivo.space.live.controller.LiveOfficialCommentController
import com.vivo.space.live.fragment.ShoppingBagFragment
import com.vivo.space.service.settings.MessageAndNotifyActivity

//点击事件统一
class ForumPageClickListener(private val target: Any, private val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        // Cases 0 to 5 each name one screen or component. Every other value falls to the message
        // settings branch, so an out-of-range code there still casts target to
        // MessageAndNotifyActivity.
        when (action) {
            0 -> {//设置页
                val activity = target as ForumPrivateSettingsActivity
                activity.finish()
            }
            1 -> {//帖子置顶
                val activity = target as PostDetailOperationTopActivity
                PostDetailOperationTopActivity.clearEndTime(activity)
            }
            2 -> {//个人中心
                val frag = target as PersonalRecommendFragment
                frag.loadRecommends()
            }
            3 -> {//帖子-图片预览
                val frag = target as ForumImagePreviewFragment
                ForumImagePreviewFragment.toggleFullPreview(frag)
            }
            4 -> {//直播-评论
                val controller = target as LiveOfficialCommentController
                controller.scrollToLatest()
            }
            5 -> {//直播-商品
                val frag = target as ShoppingBagFragment
                frag.clearSearchText()
            }
            else -> {//消息-设置
                val component = target as MessageAndNotifyActivity
                // Notification settings are opened from the component's host activity, not from
                // the clicked view.
                SystemNotifyUtils.openNotifySettings(component.activity)
            }
        }
    }
}
