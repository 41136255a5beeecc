/*
 * Sends a like or unlike request for a feedback or suggestion post and mirrors the result into the
 * in-memory list. On success it finds the list item whose post id matches tid, toggles its liked
 * flag, adjusts the count by one, redraws the like view and reports the position. On failure it
 * shows the server's toast, or a generic network hint. The coroutine scope is rebuilt in onCreate
 * and cancelled in onDestroy, so requests are tied to the owner's lifecycle.
 */
package com.vivo.space.forum.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vivo.space.core.utils.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.LikeEvent
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import kotlinx.coroutines.launch

/**
 * 🔥 反馈、建议帖子点赞处理
 */
class ForumSuggestPostLikeHelper : DefaultLifecycleObserver {

    /**
     * Created eagerly as well, so likeArticle also works if the helper is used before onCreate
     * runs.
     */
    private var scope = CoroutineScopeUtils.createScope()

    /**
     * 点赞回调接口：用于通知UI层更新
     */
    interface LikeCallback {
        /**
         * 成功点赞后：通知数据源位置进行刷新
         */
        fun onItemLiked(position: Int)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A new scope replaces the one cancelled by a previous onDestroy, so the helper can be
        // reused when it is observed again.
        scope = CoroutineScopeUtils.createScope()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        CoroutineScopeUtils.cancelScope(scope)
    }

    /**
     * 执行点赞/取消点赞操作
     */
    fun likeArticle(tid: String, isLike: Boolean, dataSource: List<Any>, callback: LikeCallback) {
        scope.launch {
            // Any exception while building or sending the request becomes a null response, which
            // then leads to the network-error toast.
            val response: ForumBaseBean? = try {
                // socialType: 1 代表点赞, 2 代表取消点赞
                val socialType = if (!isLike) 1 else 2

                val body = ForumPostDoLikeRequestBean(tid, socialType)
                ForumKotlinApiService.ServiceFactory.createBbsService().doArticleLike(body)
            } catch (ce: Exception) {
                null
            }

            if (response != null) {
                if (response.code == 0) {
                    // 封装事件对象
                    val event = LikeEvent(
                        tid = tid, isLike = isLike, bean = response,
                        actionType = ActionType.ARTICLE
                    )

                    // 在数据源中查找并更新状态
                    val index = dataSource.indexOfFirst {
                        // Only PostListItem entries are considered, matched by their post id
                        // against tid. If nothing matches, the index is -1.
                        it is ForumSuggestAndQuestionViewHolder.PostListItem && it.postBean?.id == event.tid
                    }

                    // An invalid index skips the update and the callback, so a post missing from
                    // the list changes nothing locally.
                    if (ForumExtend.isValidIndex(dataSource, index)) {
                        (dataSource[index] as? ForumSuggestAndQuestionViewHolder.PostListItem)?.let { item ->
                            // 反向更新点赞状态
                            item.postBean?.isLiked = !event.isLike

                            // 更新点赞数（根据操作类型进行加减）
                            if (!event.isLike) {
                                // isLike is the state before the tap. For example, with isLike
                                // false and likeCount 5, socialType 1 is sent, isLiked becomes
                                // true and likeCount becomes 6.
                                item.postBean?.likeCount = item.postBean?.likeCount!! + 1
                            } else {
                                item.postBean?.likeCount = item.postBean?.likeCount!! - 1
                            }

                            // Redraws the item's like view right away, before the callback
                            // triggers a list refresh at this index.
                            item.updateLikeView(true)
                        }
                        // 通知列表刷新对应位置
                        callback.onItemLiked(index)
                    }
                } else {
                    // A server-supplied toast is preferred, and the generic network hint is shown
                    // only when the toast is null.
                    val toastText = response.toast
                    if (toastText != null) {
                        ForumExtend.showToast(toastText)
                    } else {
                        ForumExtend.showToast(ResourceUtils.getString(R.string.space_forum_net_error_hint))
                    }
                }
            } else {
                ForumExtend.showToast(ResourceUtils.getString(R.string.space_forum_net_error_hint))
            }
        }
    }
}
