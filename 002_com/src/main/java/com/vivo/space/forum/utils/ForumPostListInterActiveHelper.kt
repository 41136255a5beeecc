/*
 * Lifecycle observer that handles follow and reply-like actions for a post list. Follow requests
 * run in this helper's own coroutine scope: the server result is routed to a FollowCallback and a
 * success toast. Reply likes are passed straight to a ReplyLikeHelper. createCallback packages
 * both actions for list view holders. On ON_DESTROY the scope is cancelled and the like helper is
 * cleared. The scope is created once with the instance and is not recreated afterwards.
 */
package com.vivo.space.forum.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vivo.space.core.utils.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumFollowBaseServerBean
import com.vivo.space.forum.entity.ForumPostReplyEntity
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder
import com.vivo.space.lib.R as LibR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ForumPostListInterActiveHelper: 管理帖子列表相关的交互逻辑，例如关注用户和回复点赞
 */
class ForumPostListInterActiveHelper : LifecycleObserver {

    // 协程作用域，用于管理生命周期和异步任务
    private val scope: CoroutineScope = CoroutineScopeUtils.createScope()

    // 用于处理回复点赞的助手类
    private val replyLikeHelper = ReplyLikeHelper()

    /**
     * 关注用户
     */
    fun followUser(userOpenId: String?, callback: FollowCallback?) {
        // A null or empty id returns silently, and the callback is never invoked in that case.
        if (userOpenId.isNullOrEmpty()) return

        scope.launch {
            try {
                // 构造关注请求体
                val body = FollowRequestBean().apply {
                    // The early return above guarantees the id is non-null here.
                    this.userOpenId = userOpenId!!
                }

                // 调用 API 进行关注请求
                val response: ForumFollowBaseServerBean? =
                    ForumKotlinApiService.ServiceFactory.createBbsService().followUser(body)

                // 处理 API 响应
                if (response != null) {
                    val data = response.getData()
                    // Success requires both code 0 and a non-null data payload. A code of 0 with
                    // null data is treated as a failure, so showError receives the server message
                    // and the code 0.
                    if (response.getCode() == 0 && data != null) {
                        // 成功时更新关注状态
                        callback?.updateFollowState(data)
                        ForumExtend.showToast(
                            ResourceUtils.getString(R.string.space_forum_already_follow)
                        )
                    } else {
                        // 失败时显示错误信息
                        callback?.showError(response.message, response.getCode())
                    }
                } else {
                    // 网络错误
                    callback?.showError()
                }
            } catch (e: Exception) {
                // Any thrown exception, including a network failure, calls showError with its
                // defaults: the library's network-error string and code 0.
                callback?.showError() // 捕获异常，显示网络错误
            }
        }
    }

    /**
     * 销毁，取消协程作用域并清理助手
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Cancelling the scope stops any follow request still in flight, so its callback will not
        // fire after destruction.
        CoroutineScopeUtils.cancelScope(scope)
        replyLikeHelper.clear()
    }

    /**
     * 对帖子回复进行点赞
     */
    fun likeReply(entity: ForumPostReplyEntity, callback: ReplyLikeHelper.ReplyLikeCallback) {
        return replyLikeHelper.likeReply(entity, callback)
    }

    /**
     * 创建供列表项使用的交互回调
     */
    fun createCallback(): ForumPostListBaseViewHolder.InteractionCallback {
        // Each callback it creates delegates back to this helper, so all list items share one
        // scope and one ReplyLikeHelper.
        return object : ForumPostListBaseViewHolder.InteractionCallback {
            override fun onFollowClick(userOpenId: String?, callback: FollowCallback?) {
                followUser(userOpenId, callback)
            }

            override fun onReplyLikeClick(
                entity: ForumPostReplyEntity,
                callback: ReplyLikeHelper.ReplyLikeCallback
            ) {
                likeReply(entity, callback)
            }
        }
    }

    // 关注回调接口
    interface FollowCallback {
        fun updateFollowState(data: ForumFollowAndFansUserDtoBean.RelateDtoBean)
        /**
         * Called with no arguments for network failures and exceptions. It is called with the
         * server's message and code when the response reports an error.
         */
        fun showError(
            message: String? = ResourceUtils.getString(LibR.string.space_lib_msg_network_error),
            code: Int = 0
        )
    }

}
