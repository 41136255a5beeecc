/*
 * Holds the mutable display state of one reply under a comment (line limit, fold state, load state
 * and list position) beside its reply bean.
 */
package forum.delegate

import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewholder.ReplyListLoadState
import com.vivo.space.forum.widget.FoldForCommentTextView

data class CommentReplyEntity(
    val tid: String,
    var isLocation: Boolean = false,
    var replyNum: Int = 0,
    var isPlayAnimation: Boolean = false,
    var listPos: ListPos = ListPos.MIDDLE,
    val topReplyDtoBean: ForumCommentItemBean.TopReplyDtosBean,
    var maxLines: Int = 5,
    var hasFold: Boolean = false,
    var loadState: ReplyListLoadState = ReplyListLoadState.START,
    var padTextState: FoldForCommentTextView.FoldLineState = FoldForCommentTextView.FoldLineState(),
) : FoldForCommentTextView.FoldStateProvider {

    /**
     * Returns the padTextState object itself, so fold changes made through the provider stay on
     * this entity.
     */
    override fun getFoldState(): FoldForCommentTextView.FoldLineState {
        return padTextState
    }

    /**
     * Lifts the default limit of five lines entirely.
     */
    fun expandMaxLines() {
        maxLines = Int.MAX_VALUE
    }

}
