/*
 * When a folded reply's fold control is tapped, expands the reply to its full line count. It then
 * logs an event carrying the comment id, the reply id and the thread id.
 */
package forum.delegate;

import com.vivo.space.forum.widget.FoldFaceTextView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

public final class FoldTextReportListener implements FoldFaceTextView.OnFoldClickListener {
    final CommentReplyEntity reply;
    final CommentItemDelegate presenter;

    FoldTextReportListener(CommentReplyEntity commentReplyEntity, CommentItemDelegate commentItemDelegate) {
        this.reply = commentReplyEntity;
        this.presenter = commentItemDelegate;
    }

    @Override
    public final void onFoldClick() {
        CommentReplyEntity commentReplyEntity = this.reply;
        // Expansion happens before the report is built, so the entity is already expanded even if
        // building the report throws.
        commentReplyEntity.expandMaxLines();
        // The three values are read from the reply's top reply bean and from the entity at tap
        // time, not at construction.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|021|01|077", MapsKt.hashMapOf(new Pair[]{TuplesKt.to("comment_id", commentReplyEntity.getTopReplyDtoBean().getCommentId()), TuplesKt.to("reply_id", commentReplyEntity.getTopReplyDtoBean().getId()), TuplesKt.to("tid", commentReplyEntity.getTid())}));
    }
}
