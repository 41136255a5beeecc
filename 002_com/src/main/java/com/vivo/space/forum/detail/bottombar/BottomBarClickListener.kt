/*
 * Handles taps on the post detail bottom bar, with one listener instance per button and kind
 * picking the action. Every tap first reads the bar's current item. Commenting falls back to the
 * page's tid when there is no item, while liking and collecting need an item. Scrolling to the
 * comments uses the comment list and the bar's position taken from the activity.
 */
package com.vivo.space.forum.detail.bottombar

import android.view.View
import app.dimen.ResourceUtils
import app.ui.FastClickUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.detail.comment.CommentType
import com.vivo.space.forum.detail.input.startReply
import com.vivo.space.forum.detail.interaction.checkLoginThen
import com.vivo.space.forum.detail.interaction.showLikeArticleLogin
import com.vivo.space.forum.utils.ForumExtend

/**
 * The bottom bar's buttons, for the post (or list row) the bar shows: kind 0 the hint opens the
 * comment input, 1 likes or unlikes, 2 scrolls to the comments, 3 collects or uncollects.
 */
class BottomBarClickListener(private val activity: ForumPostDetailListActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // May be null. Only kind 0 and kind 2 still act then.
        val item = activity.binding.bottomBar.currentItem
        when (kind) {
            0 -> {
                val tid = item?.tid ?: activity.tid
                // A null item is treated as comments allowed.
                if (item != null && !item.allowComment) {
                    ForumExtend.showToast(activity, ResourceUtils.getString2(R.string.space_forum_comment_closed_toast))
                } else {
                    activity.startReply(CommentType.ARTICLE_COMMENT, tid, tid)
                }
            }
            1 -> {
                item ?: return
                // Taken from the page's main post even when the bar shows another list row's item.
                // It feeds the own-post check passed to the like flow.
                val authorId = activity.postDetailViewModel.uiStateFlow.value.data?.bean?.author?.openId
                activity.showLikeArticleLogin(item.tid, item.isLiked, true, ForumUserUtils.isCurrentUser(authorId))
            }
            // The bar's bottom edge is passed along with the header index so the scroll can
            // account for the bar.
            2 -> activity.scrollViewModel.scrollToCommentTitle(
                activity.commentListView.commentIndex(),
                activity.binding.bottomBar.bottom,
                activity.commentListView.items,
                activity.binding.list
            )
            3 -> {
                item ?: return
                // A second tap within 600 ms of the last is ignored.
                if (FastClickUtils.isFastClickWithin(600L)) return
                // isCollect is the state asked for, the opposite of the current one.
                val content = ActionWithLoginContent(item.tid, likeType = false, isCollect = !item.isFavorite, fromBottomBar = true)
                activity.checkLoginThen(ForumActionHolder(ActionWithLoginType.CollectArticle, content))
            }
        }
    }
}
