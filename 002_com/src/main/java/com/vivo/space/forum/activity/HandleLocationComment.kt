/*
 * Builds the located comment plus up to two of its top replies. It removes the first StatusFlags
 * row, appends the new rows to the end of items, and then passes a page to showCommentPage after
 * them. After 100 ms it calls refreshDetailData and loadNextCommentPageAction. After a further
 * 1150 ms it clears the located flag on that comment so its row rebinds. Each change to items is
 * followed by the matching adapter notification, which keeps the list and the adapter in step.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.utils.ForumExtend.isValidIndex
import com.vivo.space.forum.viewholder.ListPos
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto
import forum.delegate.StatusFlags
import kotlinx.coroutines.delay

/**
 * 生成新的集合，可以直接add进items
 * argument locationData
 * argument locationCommentData
 */
private suspend fun ForumPostDetailListActivity.handleLocationComment(
    locationData: ForumPostCommentMiddleBean.DataBean,
    locationCommentData: ForumCommentItemBean
) {
    // Caps the shown replies at two. For example, outCommentNums 5 gives 2, 1 gives 1, and 0 gives
    // none in the multi-reply branch. With no first page, 2 is used.
    val sonCommentNums: Int = locationData.firstPage?.outCommentNums?.coerceAtMost(2) ?: 2
    val newItems: ArrayList<Any> = ArrayList()
    newItems.add(
        CommentUiDto(
            tid = tid,
            commentDto = locationCommentData,
            showSonComment = true,
            isLocation = true
        )
    )
    if (locationCommentData.topReplyDtos != null) {
        // A single reply is always added as ONLY, even when sonCommentNums is 0.
        if ((locationCommentData.topReplyDtos ?: ArrayList()).size == 1) {
            newItems.add(
                CommentReplyEntity(
                    tid = tid,
                    replyNum = locationCommentData.replyNum,
                    listPos = ListPos.ONLY,
                    topReplyDtoBean = (locationCommentData.topReplyDtos ?: ArrayList())[0]
                )
            )
        } else {
            // With two replies shown, index 0 gets TOP and index 1 gets SINK; with sonCommentNums
            // 1, only a TOP row is added.
            var index = 0
            for (child in (locationCommentData.topReplyDtos ?: ArrayList())) {
                if (index >= sonCommentNums) {
                    break
                }
                newItems.add(
                    CommentReplyEntity(
                        tid = tid,
                        replyNum = locationCommentData.replyNum,
                        listPos = if (index == 0) {
                            ListPos.TOP
                        } else if (index == sonCommentNums - 1) {
                            ListPos.SINK
                        } else {
                            ListPos.MIDDLE
                        },
                        topReplyDtoBean = child
                    )
                )
                index++
            }
        }
    }
    val bottomBarIndex: Int = items.indexOfFirst {
        it is StatusFlags
    }
    if (isValidIndex(
            index = bottomBarIndex,
            list = items
        )
    ) {
        items.removeAt(
            bottomBarIndex
        )
        adapter.notifyItemRemoved(
            bottomBarIndex
        )
    }
    // Captured before addAll so the range notification starts at the first new row; for example,
    // 10 items plus 3 new rows give an insertion at 10 with count 3.
    val insertPosition: Int = items.size
    items.addAll(
        newItems
    )
    adapter.notifyItemRangeInserted(
        insertPosition,
        newItems.size
    )
    // A null or empty first page falls back to locationPage; either page goes after the rows just
    // added.
    if (locationData.firstPage?.list.isNullOrEmpty()) {
        showCommentPage(
            page = locationData.locationPage,
            insertPosition = items.size
        )
    } else {
        showCommentPage(
            page = locationData.firstPage,
            insertPosition = items.size
        )
    }
    delay(
        timeMillis = 100L
    )
    refreshDetailData()
    loadNextCommentPageAction()
    delay(
        timeMillis = 1150L
    )
    // Looked up again by id and flag because positions can shift across the suspensions and the
    // calls before them; if there is no match, the reset is skipped.
    val finalLocationIndex: Int = items.indexOfFirst {
        it is CommentUiDto
                && it.commentDto.id == locationCommentId
                && it.isLocation
    }
    if (isValidIndex(
            index = finalLocationIndex,
            list = items
        )
    ) {
        (items[finalLocationIndex] as? CommentUiDto)?.isLocation = false
        adapter.notifyItemChanged(
            finalLocationIndex
        )
    }
}
