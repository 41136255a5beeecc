/*
 * When a reply's folded text is clicked, it first expands the entity's max lines. It then sends an
 * immediate trace event with the comment id, reply id and tid taken from the same entity.
 */
package forum.delegate;

import com.vivo.space.forum.widget.FoldFaceTextView;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

/* 回复文本展开时的埋点上报监听器 */
public final class ForumFaceReportListener implements FoldFaceTextView.OnFoldClickListener {
    final CommentReplyEntity presenter;
    final CommentReplyViewDelegate actions;

    ForumFaceReportListener(CommentReplyEntity presenter, CommentReplyViewDelegate actions) {
        this.presenter = presenter;
        this.actions = actions;
    }

    @Override
    public final void onFoldClick() {
        presenter.expandMaxLines();
        // getClass() throws NullPointerException when actions is null; its result is not used.
        actions.getClass();
        // Both ids are read from the top reply bean, so getTopReplyDtoBean() must return a
        // non-null bean here.
        HashMap map = MapsKt.hashMapOf(
                TuplesKt.to("comment_id", presenter.getTopReplyDtoBean().getCommentId()),
                TuplesKt.to("reply_id", presenter.getTopReplyDtoBean().getId()),
                TuplesKt.to("tid", presenter.getTid()));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|021|01|077", map);
    }
}
