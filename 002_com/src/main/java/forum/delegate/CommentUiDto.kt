/*
 * Wraps one comment bean with per-item display state (line limit, fold flags, highlight flag,
 * pending like toggle) that outlives view rebinds, and serves as the fold state provider for the
 * comment text view.
 */
package forum.delegate

import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.widget.FoldForCommentTextView

data class CommentUiDto(
    val tid: String,
    val commentDto: ForumCommentItemBean,
    var isLocation: Boolean = false,
    var isCancelLike: Boolean = false,
    val postFeedBackStatus: Int = -1,
    var maxLines: Int = 5,
    var hasFold: Boolean = false,
    var hideSeeAllReply: Boolean = false,
    private var padTextState: FoldForCommentTextView.FoldLineState = FoldForCommentTextView.FoldLineState()
) : FoldForCommentTextView.FoldStateProvider {
    override fun getFoldState(): FoldForCommentTextView.FoldLineState = this.padTextState

    fun markHideSeeAllReply() {
        this.hideSeeAllReply = true
    }

    fun expandMaxLines(){
        // Int.MAX_VALUE lifts the line limit, so later binds show the full text.
        this.maxLines = Int.MAX_VALUE
    }
}
