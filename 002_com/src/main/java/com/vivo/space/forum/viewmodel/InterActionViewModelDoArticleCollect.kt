/*
 * Collects or uncollects a thread and reports the outcome. A server code of 0 counts as success: a
 * toast confirms it and, when an actionDto is given, a CollectStateEventBusEntity goes out on the
 * default EventBus. Any other code, or a request that threw, is handed to updateFollowState with a
 * message text.
 */
package com.vivo.space.forum.viewmodel

import org.greenrobot.eventbus.EventBus
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumCollectType
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.utils.ForumExtend
import events.CollectStateEventBusEntity
import app.dimen.ResourceUtils
import app.util3.FileIoUtil

internal suspend fun InterActionViewModel.doArticleCollect(
    tid: String,
    isCollect: Boolean,
    actionDto: ActionDto?,
    pageType : InterActionPageSource,
    callback: InterActionViewModel.FollowTarget?
) {
    // Exceptions become null, which selects the network-error branch below instead of propagating.
    val forumBaseBean = try {
        ForumKotlinApiService.ServiceFactory.createBbsService().doCollectThread(
            ForumPostDoLikeRequestBean(
                tid,
                if (isCollect) ForumCollectType.COLLECT.typeValue else ForumCollectType.CANCEL_COLLECT.typeValue
            )
        )
    } catch (e: Exception) {
        null
    }
    if (forumBaseBean != null) {
        if (forumBaseBean.code == 0) {
            if (isCollect) {
                ForumExtend.showToast(null,ResourceUtils.getString2(R.string.space_forum_person_collect_success))
            } else {
                ForumExtend.showToast(null,ResourceUtils.getString2(R.string.space_forum_person_cancel_collect_success))
            }

            actionDto?.let {
                // The event takes isCollect and id from actionDto, not from the isCollect
                // parameter, tagged with the page source value.
                EventBus.getDefault().post(
                    CollectStateEventBusEntity(
                        it.isCollect,
                        it.id,
                        pageType.value
                    )
                )
            }
        } else {
            // For a non-zero code the server's msg is passed on, or the shared server-exception
            // string when msg is null.
            updateFollowState(
                isCollect, actionDto,
                callback,
                forumBaseBean,
                forumBaseBean.msg ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
            )
        }
    } else {
        FileIoUtil.showNetExceptionMessage { _, message ->
            updateFollowState(isCollect, actionDto, callback, message = message)
        }
    }
}
