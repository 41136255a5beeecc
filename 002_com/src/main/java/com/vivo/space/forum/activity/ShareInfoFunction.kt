/*
 * In the draft branch it fills gaps in the received ShareUIBean and returns that same object, so
 * callers see the changes in place.
 */
package com.vivo.space.forum.activity

import android.text.TextUtils
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import forum.draft.DraftTopicInfo

/**
 * 通用分享信息/用户资料转换函数。
 * 模式：
 *  0 -> PersonalPageWithTabActivity 资料加载完成
 *  其他 -> 用草稿信息补全分享信息
 */
class ShareInfoFunction(@JvmField val target: Any, @JvmField val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val info: ForumMemberInfoServerBean.DataBean.UserProfileBean = p1 as ForumMemberInfoServerBean.DataBean.UserProfileBean
                (target as PersonalPageWithTabActivity).onProfileLoaded(info)
            }
            else -> {
                val shareUIBean = p1 as AbsShareActivity.ShareUIBean
                val draft = target as DraftTopicInfo
                // hasVideoRight is always overwritten, unlike the fields below.
                shareUIBean.hasVideoRight = draft.isHasVideoRight
                // The draft id is copied only when statSource is not "4" and the bean has no id
                // yet.
                if (shareUIBean.statSource != "4" && shareUIBean.draftId.isEmpty()) {
                    shareUIBean.draftId = draft.draftId.toString()
                }
                // A tid of 0 counts as none and keeps the bean's value.
                if (draft.bbkLogGuideTid != 0L) {
                    shareUIBean.logGuidePostId = draft.bbkLogGuideTid
                }
                val forum = draft.forum
                // Zone and circle are set together, only if the draft has a forum and the bean has
                // no zone; a null name falls back to the choose-circle string.
                if (forum != null && TextUtils.isEmpty(shareUIBean.zoneId)) {
                    shareUIBean.zoneId = forum.forumId ?: ""
                    shareUIBean.circleName = forum.name ?: ResourceUtils.getString2(R.string.space_forum_choose_circle)
                }
                shareUIBean
            }
        }
    }
}
