package com.vivo.space.forum.detail.core

import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.activity.fragment.CommentContent
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout.InteractionItem
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate
import forum.delegate.CommentReplyEntity
import com.vivo.space.forum.viewholder.ReplyListLoadState
import com.vivo.space.forum.viewholder.ReplyPageItem
import com.vivo.space.forum.viewholder.TipItem
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.NamedItem
import forum.delegate.CommentUiDto
import forum.delegate.ForumPostVideoItem
import forum.delegate.ForumPostDetailCommentNumDto
import forum.delegate.ProgressStatusHolder
import forum.delegate.StatusFlags

/**
 * The rows of the post detail list as the detail view models change them: the post's content
 * rows, the comment header ([ReplyPageItem]), comment rows with their reply rows under them, and
 * tip rows. Each change is passed on to the adapter that shows [items].
 */
class CommentListView {

    val items: ArrayList<Any> = ArrayList()

    /** The adapter that shows [items]; told of every change made here. */
    var adapter: RecyclerView.Adapter<*>? = null

    /** Index of the adopt-tips row, -1 when there is none. */
    val index: Int
        get() = items.indexOfFirst { it is PostDetailCommentAdoptTipsDelegate.AdoptTipsBean }

    /** Rows above the comments: the content rows and the comment header. */
    val headerCount: Int
        get() = commentIndex() + 1

    /**
     * Index of the comment header row. Without a header it is the row just above the first
     * comment or reply, or the last row when there are none.
     */
    fun commentIndex(): Int {
        val header = items.indexOfFirst { it is ReplyPageItem }
        if (header != -1) return header
        val first = items.indexOfFirst { it is CommentUiDto || it is CommentReplyEntity }
        return if (first != -1) first - 1 else items.size - 1
    }

    fun indexOfComment(commentId: String?): Int =
        items.indexOfFirst { it is CommentUiDto && it.commentDto.id == commentId }

    /** Index of the comment with this id while it is topped, else -1. */
    fun indexOfTopComment(commentId: String?): Int =
        items.indexOfFirst { it is CommentUiDto && it.commentDto.id == commentId && it.commentDto.isIsTop }

    fun containsComment(commentId: String?): Boolean = indexOfComment(commentId) != -1

    fun indexOfReply(replyId: String?): Int =
        items.indexOfFirst { it is CommentReplyEntity && it.topReplyDtoBean.id == replyId }

    fun containsReply(commentId: String?, replyId: String?): Boolean =
        items.any { it is CommentReplyEntity && it.topReplyDtoBean.commentId == commentId && it.topReplyDtoBean.id == replyId }

    /** The reply rows of a comment, in list order. */
    fun findReplies(commentId: String?): List<CommentReplyEntity> =
        items.filterIsInstance<CommentReplyEntity>().filter { it.topReplyDtoBean.commentId == commentId }

    fun replyCount(commentId: String?): Int = findReplies(commentId).size

    /** The last reply row of a comment; it carries the block's load state. */
    fun findReplyItem(commentId: String?): CommentReplyEntity? = findReplies(commentId).lastOrNull()

    fun lastReplyIndex(commentId: String?): Int =
        items.indexOfLast { it is CommentReplyEntity && it.topReplyDtoBean.commentId == commentId }

    fun findFirstReplyPos(commentId: String?): Int =
        items.indexOfFirst { it is CommentReplyEntity && it.topReplyDtoBean.commentId == commentId }

    /** Id of the last comment in the list, "" when there is none; the next page starts after it. */
    fun lastCommentId(): String =
        (items.lastOrNull { it is CommentUiDto } as? CommentUiDto)?.commentDto?.id ?: ""

    fun insertItems(rows: List<Any>, position: Int, notifyRange: Boolean) {
        if (rows.isEmpty() || position < 0 || position > items.size) return
        items.addAll(position, rows)
        if (notifyRange) {
            adapter?.notifyItemRangeInserted(position, rows.size)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /** Clears the no-comments tip before located rows go in below the header. */
    fun prepareInsert() {
        val removed = items.removeAll { it is TipItem }
        if (removed) adapter?.notifyDataSetChanged()
    }

    /** Removes the post's no-comments tip once a comment is added. */
    fun clearEmptyState(tid: String) {
        val position = items.indexOfFirst { it is TipItem && (it.tid.isEmpty() || it.tid == tid) }
        if (position == -1) return
        items.removeAt(position)
        adapter?.notifyItemRemoved(position)
    }

    fun clearComments() {
        items.removeAll { it is CommentUiDto || it is CommentReplyEntity || it is TipItem }
        adapter?.notifyDataSetChanged()
    }

    /** Puts the reply rows that are loading back to [state], so the user can ask again. */
    fun setLoadStatus(state: ReplyListLoadState) {
        items.forEachIndexed { position, row ->
            if (row is CommentReplyEntity && row.loadState == ReplyListLoadState.LOADING) {
                row.loadState = state
                adapter?.notifyItemChanged(position)
            }
        }
    }

    fun insertComment(wrapper: CommentUiDto, position: Int) {
        if (position < 0 || position > items.size) return
        items.add(position, wrapper)
        adapter?.notifyItemInserted(position)
    }

    /** Puts a new reply first under its comment; its position, or -1 when the comment is gone. */
    fun insertReply(wrapper: CommentReplyEntity, commentId: String?): Int {
        val commentPos = indexOfComment(commentId)
        if (commentPos == -1) return -1
        val position = commentPos + 1
        val replies = findReplies(commentId)
        wrapper.listPos = when {
            replies.isEmpty() -> ListPos.ONLY
            else -> ListPos.TOP
        }
        replies.firstOrNull()?.let { if (it.listPos == ListPos.ONLY) it.listPos = ListPos.SINK else if (it.listPos == ListPos.TOP) it.listPos = ListPos.MIDDLE }
        items.add(position, wrapper)
        adapter?.notifyItemInserted(position)
        adapter?.notifyItemRangeChanged(position + 1, replies.size)
        return position
    }

    /** Sets the comment's reply count on the reply row at [position]. */
    fun updateReplyNum(position: Int, replyNum: Int) {
        val row = items.getOrNull(position) as? CommentReplyEntity ?: return
        findReplies(row.topReplyDtoBean.commentId).forEach { it.replyNum = replyNum }
        adapter?.notifyItemChanged(position)
    }

    /** Removes a comment with its replies; the number of rows removed. */
    fun removeComment(commentId: String?): Int {
        val position = indexOfComment(commentId)
        if (position == -1) return 0
        var count = 1
        while (position + count < items.size) {
            val next = items[position + count]
            if (next is CommentReplyEntity && next.topReplyDtoBean.commentId == commentId) count++ else break
        }
        repeat(count) { items.removeAt(position) }
        adapter?.notifyItemRangeRemoved(position, count)
        return count
    }

    /** Removes a reply row; the removed reply's id, or "" when it is not in the list. */
    fun removeReply(replyId: String?): String {
        val position = indexOfReply(replyId)
        if (position == -1) return ""
        val row = items.removeAt(position) as CommentReplyEntity
        val replies = findReplies(row.topReplyDtoBean.commentId)
        if (replies.size == 1) {
            replies[0].listPos = ListPos.ONLY
        } else if (replies.isNotEmpty()) {
            replies.first().listPos = ListPos.TOP
            replies.last().listPos = ListPos.SINK
            if (lastReplyIndex(row.topReplyDtoBean.commentId) < position) replies.last().loadState = row.loadState
        }
        adapter?.notifyItemRemoved(position)
        if (replies.isNotEmpty()) {
            adapter?.notifyItemChanged(findFirstReplyPos(row.topReplyDtoBean.commentId))
            adapter?.notifyItemChanged(lastReplyIndex(row.topReplyDtoBean.commentId))
        }
        return row.topReplyDtoBean.id ?: ""
    }

    /** Changes the comment row through [update]; false when the comment is not in the list. */
    fun updateComment(commentId: String?, update: (CommentUiDto) -> Unit): Boolean {
        val position = indexOfComment(commentId)
        if (position == -1) return false
        update(items[position] as CommentUiDto)
        adapter?.notifyItemChanged(position)
        return true
    }

    fun updateReply(replyId: String?, update: (CommentReplyEntity) -> Unit): Boolean {
        val position = indexOfReply(replyId)
        if (position == -1) return false
        update(items[position] as CommentReplyEntity)
        adapter?.notifyItemChanged(position)
        return true
    }

    /** Moves a topped or hot comment, with its replies, to the top of the comments. */
    fun repositionComment(commentId: String?) {
        val position = indexOfComment(commentId)
        if (position == -1) return
        val comment = (items[position] as CommentUiDto).commentDto
        if (!comment.isIsTop && !comment.isHotCommentDto) return
        var end = position + 1
        while (end < items.size && (items[end] as? CommentReplyEntity)?.topReplyDtoBean?.commentId == commentId) end++
        val block = ArrayList(items.subList(position, end))
        items.subList(position, end).clear()
        val target = commentIndex() + 1
        items.addAll(target, block)
        adapter?.notifyDataSetChanged()
    }

    /** Moves a topped reply to the top of its comment's replies. */
    fun repositionReply(replyId: String?, commentId: String?) {
        val position = indexOfReply(replyId)
        val first = findFirstReplyPos(commentId)
        if (position == -1 || first == -1 || position == first) return
        val row = items.removeAt(position)
        items.add(first, row)
        adapter?.notifyItemMoved(position, first)
        adapter?.notifyItemRangeChanged(first, position - first + 1)
    }

    /**
     * Changes the comment total on the header: an addition adds one, a removal takes off
     * [count] + 1. The header's index, or -1 when there is no header.
     */
    fun updateCommentCount(count: Int, isAdd: Boolean): Int {
        val position = commentIndex()
        val header = items.getOrNull(position) as? ReplyPageItem ?: return -1
        header.total = if (isAdd) header.total + 1 else (header.total - count - 1).coerceAtLeast(0)
        adapter?.notifyItemChanged(position)
        return position
    }

    /** Index of the interaction row of the post with this key (its tid), -1 when none. */
    fun indexOfKey(key: String?): Int = items.indexOfFirst { it is InteractionItem && it.key == key }

    fun findItem(tid: String?): InteractionItem? = items.getOrNull(indexOfKey(tid)) as? InteractionItem

    /** Changes the post's interaction row through [update]; false when it is not in the list. */
    fun updateInteraction(key: String?, update: (InteractionItem) -> Unit): Boolean {
        val position = indexOfKey(key)
        val item = items.getOrNull(position) as? InteractionItem ?: return false
        update(item)
        adapter?.notifyItemChanged(position)
        return true
    }

    /** Keeps the comment draft typed for the post [key] on its interaction row. */
    fun updateInput(key: String, input: CommentContent?) {
        val position = indexOfKey(key)
        val item = items.getOrNull(position) as? InteractionItem ?: return
        item.setPayload(input)
        adapter?.notifyItemChanged(position)
    }

    /** Shows the vote's new state in place of the vote row with the same vote id. */
    fun onVoteChanged(vote: VoteDto) {
        val position = items.indexOfFirst { it is VoteDto && it.voteId == vote.voteId }
        if (position == -1) return
        items[position] = vote
        adapter?.notifyItemChanged(position)
    }

    /** Index of the question post's progress row, -1 when there is none. */
    val progressPosition: Int
        get() = items.indexOfFirst { it is ProgressStatusHolder }

    /** Shows the question's new progress in place of the progress row. */
    fun updateProgressItem(progress: ProgressStatusHolder) {
        val position = progressPosition
        if (position == -1) return
        items[position] = progress
        adapter?.notifyItemChanged(position)
    }

    /** Once an answer is adopted, no other comment or reply can be adopted. */
    fun markAllItemsNotAcceptable() {
        items.forEach {
            when (it) {
                is CommentUiDto -> it.commentDto.setCanAccept(false)
                is CommentReplyEntity -> it.topReplyDtoBean.setCanAccept(false)
            }
        }
        adapter?.notifyItemRangeChanged(0, items.size)
    }

    /** Drops the adopt-tips row. */
    fun deleteAdoptTips() {
        val position = index
        if (position == -1) return
        items.removeAt(position)
        adapter?.notifyItemRemoved(position)
    }

    /**
     * The refreshed comment area ([rows]: the comment header, the comments and the adopt tips, as
     * the detail's refresh builds them) takes the place of the one on show. A preview opened on a
     * comment (either redirect flag) shows the comment [highlightId] names first under the header.
     */
    fun bindComments(rows: List<Any>, isPreviewRedirect: Boolean, isFixedItemRedirect: Boolean, highlightId: String) {
        val isAreaRow = { row: Any ->
            row is ForumPostDetailCommentNumDto || row is StatusFlags || row is CommentUiDto || row is CommentReplyEntity ||
                row is PostDetailCommentAdoptTipsDelegate.AdoptTipsBean
        }
        val start = items.indexOfFirst(isAreaRow)
        items.removeAll(isAreaRow)
        val area = ArrayList(rows)
        if ((isPreviewRedirect || isFixedItemRedirect) && highlightId.isNotEmpty()) {
            val highlight = area.indexOfFirst { it is CommentUiDto && it.commentDto.id == highlightId }
            val first = area.indexOfFirst { it is CommentUiDto }
            if (highlight > first && first != -1) area.add(first, area.removeAt(highlight))
        }
        items.addAll(if (start == -1) items.size else start, area)
        adapter?.notifyDataSetChanged()
    }

    /** Index of the first row named [name] (a video row by its post's tid), -1 when none. */
    fun indexOfItem(name: String?): Int = items.indexOfFirst { it is NamedItem && it.name == name }

    /** Index of the post's last image or video row, -1 when it has none. */
    fun lastImageIndex(): Int = items.indexOfLast { it is ForumPostShowImageEntity || it is ForumPostVideoItem }

    /** The reply row's place among its comment's reply rows, from 1 in list order. */
    fun replyIndex(row: CommentReplyEntity): Int =
        findReplies(row.topReplyDtoBean.commentId).indexOfFirst { it === row } + 1
}
