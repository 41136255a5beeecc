/*
 * Applies favorite, follow and like events to the matching post row in a list adapter and
 * refreshes that row. Each kind has an entry for MultiTypeAdapter and one for
 * SmartRecyclerViewBaseAdapter. These entries drop a null adapter or empty key with a warning
 * through handleRouteType, then pass a lambda returning adapter.items to a shared private
 * function. The shared function finds the first PostViewState whose post matches, changes that
 * post in place and calls notifyItemChanged at its index. A missing match is only reported.
 */
package com.vivo.space.forum.utils

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.PostViewState
import events.CollectStateEventBusEntity
import events.LikeRecord
import com.vivo.space.forum.utils.ForumExtend.handleRouteType
import com.vivo.space.forum.utils.ForumExtend.handleVideoRoute

object PostListUtils {

    /**
     * Favorite event for a MultiTypeAdapter list; the tid must be non-empty.
     */
    fun updateFavorMultiType(adapter: MultiTypeAdapter?, data: CollectStateEventBusEntity) {
        if (adapter == null || data.tid.isEmpty()) {
            handleRouteType(
                "updateListBeanFavorStatus adapter or tid is empty so return",
                "PostListUtils",
                "w"
            )
            return
        }
        // The lambda ignores its argument and reads items from the typed adapter captured here,
        // since RecyclerView.Adapter itself has no items.
        updateFavorCommon(adapter, data) {
            adapter.items
        }
    }

    /**
     * Same as the MultiTypeAdapter entry, for SmartRecyclerViewBaseAdapter lists.
     */
    fun updateFavorRecycler(adapter: SmartRecyclerViewBaseAdapter?, data: CollectStateEventBusEntity) {
        if (adapter == null || data.tid.isEmpty()) {
            handleRouteType(
                "updateListBeanFavorStatus adapter or tid is empty so return",
                "PostListUtils",
                "w"
            )
            return
        }
        updateFavorCommon(adapter, data) {
            adapter.items
        }
    }

    private fun updateFavorCommon(
        adapter: RecyclerView.Adapter<*>,
        data: CollectStateEventBusEntity,
        items: (RecyclerView.Adapter<*>) -> List<Any>,
    ) {
        handleVideoRoute("updateListBeanFavorStatusCommon tid ${data.tid}", "PostListUtils")
        val list = items(adapter)
        // Only the first post with this tid is updated, and rows that are not PostViewState are
        // skipped.
        val i = list.indexOfFirst {
            it is PostViewState && it.post.tid == data.tid
        }
        if (i == -1) {
            handleRouteType("updateListBeanFavorStatusCommon cannot find post listBean", "PostListUtils", "w")
        } else {
            // After indexOfFirst matched, getOrNull and the as? cast cannot fail.
            list.getOrNull(i)?.let {
                (it as? PostViewState)?.let { postViewState ->
                    val favorChanged = postViewState.post.isMyFavorite != data.isCollect
                    postViewState.post.isMyFavorite = data.isCollect
                    // The count moves one step toward the new state, only when myFavorite held
                    // the other state before. For example, 10 favorites with isCollect true become
                    // 11, and with isCollect false become 9.
                    if (favorChanged) postViewState.post.favorites += if (data.isCollect) 1 else -1
                    // Only this position is rebound, not the whole list.
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Follow event keyed by the author's openId, which must be non-empty.
     */
    fun updateFollowMultiType(adapter: MultiTypeAdapter?, data: InterActionViewModel.AuthorFollowEvent) {
        if (adapter == null || data.openId.isEmpty()) {
            handleRouteType(
                "updateListBeanFollowStatus adapter or openId is empty so return",
                "PostListUtils",
                "w"
            )
            return
        }
        updateFollowCommon(adapter, data) {
            adapter.items
        }
    }

    fun updateFollowRecycler(adapter: SmartRecyclerViewBaseAdapter?, data: InterActionViewModel.AuthorFollowEvent) {
        if (adapter == null || data.openId.isEmpty()) {
            handleRouteType(
                "updateListBeanFollowStatus adapter or openId is empty so return",
                "PostListUtils",
                "w"
            )
            return
        }
        updateFollowCommon(adapter, data) {
            adapter.items
        }
    }

    private fun updateFollowCommon(
        adapter: RecyclerView.Adapter<*>,
        data: InterActionViewModel.AuthorFollowEvent,
        items: (RecyclerView.Adapter<*>) -> List<Any>,
    ) {
        handleVideoRoute("updateListBeanFollowStatusCommon openId ${data.openId}", "PostListUtils")
        val list = items(adapter)
        val i = list.indexOfFirst {
            // A post with no author never matches, and only the first post by this author is
            // updated, so later rows by the same author keep their old follow data.
            it is PostViewState && it.post.author?.openId == data.openId
        }
        if (i == -1) {
            handleRouteType("updateListBeanFollowStatusCommon cannot find post listBean", "PostListUtils", "w")
        } else {
            list.getOrNull(i)?.let {
                (it as? PostViewState)?.let { postViewState ->
                    postViewState.post.authorRelate = data.dto
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Like event keyed by threadId, which must be non-empty.
     */
    fun updateLikeMultiType(adapter: MultiTypeAdapter?, data: LikeRecord) {
        if (adapter == null || data.threadId.isEmpty()) {
            handleRouteType(
                "updateListBeanLikeStatus adapter or tid is empty so return",
                "PostListUtils",
                "w"
            )
            return
        }
        updateLikeCommon(adapter, data) {
            adapter.items
        }
    }

    fun updateLikeRecycler(adapter: SmartRecyclerViewBaseAdapter?, data: LikeRecord) {
        if (adapter == null || data.threadId.isEmpty()) {
            handleRouteType(
                "updateListBeanLikeStatus adapter or tid is empty so return",
                "PostListUtils",
                "w"
            )
            return
        }
        updateLikeCommon(adapter, data) {
            adapter.items
        }
    }

    private fun updateLikeCommon(
        adapter: RecyclerView.Adapter<*>,
        data: LikeRecord,
        items: (RecyclerView.Adapter<*>) -> List<Any>,
    ) {
        handleVideoRoute("updateListBeanLikeStatusCommon tid ${data.threadId}", "PostListUtils")
        val list = items(adapter)
        // The event's threadId is compared with the post's tid.
        val i = list.indexOfFirst {
            it is PostViewState && it.post.tid == data.threadId
        }
        if (i == -1) {
            handleRouteType("updateListBeanLikeStatusCommon cannot find post listBean", "PostListUtils", "w")
        } else {
            list.getOrNull(i)?.let {
                (it as? PostViewState)?.let { postViewState ->
                    val likeChanged = postViewState.post.isMyLike != data.isLiked
                    // The flag is written even when unchanged; only the count depends on
                    // likeChanged.
                    postViewState.post.isMyLike = data.isLiked
                    // A step of one toward the new state, only when the like state changes. For
                    // example, 3 likes with isLiked true become 4.
                    if (likeChanged) postViewState.post.likes += if (data.isLiked) 1 else -1
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }
}
