/*
 * Handles the result of loading a middle page of replies. A null page only shows a server-error
 * toast; otherwise the first CommentListMiddlePageBean row in the fragment's list is found, and
 * the reply row just after it gives the stopping id. Loaded replies are cut just before that id.
 * The placeholder row is removed when the cut finds the id, and the remaining replies go to
 * fragment.updateTopReplyList with the placeholder's index.
 */
package com.vivo.space.forum.activity.fragment

import forum.delegate.CommentListMiddlePageBean
import forum.delegate.CommentReplyEntity
import com.vivo.space.forum.entity.ReplyMiddlePage
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewholder.ListPos
import app.dimen.ResourceUtils

/**
 * 点击查看全部后，过滤掉与下一条回复重复的评论，必要时移除middle_page对应的条目，并插入新评论列表
 */
class ReplyMiddlePageHandler(private val fragment: CommentDetailFragment) :
    (ReplyMiddlePage?) -> Unit {
    override fun invoke(middlePage: ReplyMiddlePage?) {
        if (middlePage == null) {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(
                    com.vivo.space.lib.R.string.space_lib_server_exception
                )
            )
            return
        }
        val adapterData = fragment.dataList()
        val bannerIndex = adapterData.indexOfFirst { it is CommentListMiddlePageBean }
        if (bannerIndex == -1) {
            return
        }
        if (!ForumExtend.isValidAndIndex(bannerIndex + 1, fragment.dataList())) {
            return
        }
        val itemData = fragment.dataList()[bannerIndex + 1]
        var lastSubCommentId = ""
        if (itemData is CommentReplyEntity) {
            lastSubCommentId = itemData.topReplyDtoBean?.id ?: ""
        }
        // 列表为空或全部遍历时的取值与遍历结果保持一致
        var repeatCommentId = true
        // Example: loaded ids a, b, c with next-row id b keep only a and leave repeatCommentId
        // true; with no match it ends false; a null list also leaves it true.
        middlePage.list = middlePage.list?.takeWhile { page ->
            val idEquals = page.id == lastSubCommentId
            repeatCommentId = idEquals
            !idEquals
        }
        if (repeatCommentId && ForumExtend.isValidAndIndex(bannerIndex, fragment.dataList())) {
            fragment.dataList().removeAt(bannerIndex)
            fragment.listAdapter().notifyItemRemoved(bannerIndex)
            fragment.listAdapter()
                .notifyItemRangeChanged(bannerIndex, fragment.dataList().size - bannerIndex)
            // After the removal, the former next row sits at bannerIndex and is marked MIDDLE.
            if (ForumExtend.isValidAndIndex(bannerIndex, fragment.dataList())) {
                val last = fragment.dataList()[bannerIndex]
                if (last is CommentReplyEntity) {
                    last.listPos = ListPos.MIDDLE
                    fragment.listAdapter().notifyItemChanged(bannerIndex)
                }
            }
        }

        val topReplyList = middlePage.list
        if (topReplyList != null) {
            fragment.updateTopReplyList(topReplyList, bannerIndex)
        }
    }
}
