/*
 * Shared bind step for comment rows with an image slot. After the base CommentViewDelegate bind,
 * it shows the reply row only when the item does not ask to hide it and the comment has at least
 * one reply, then calls release on the layout.
 */
package forum.delegate;

import android.view.View;

import app.dimen.ResourceUtils;
import app.forum.widget2.ForumCommentItemLayout;
import com.vivo.space.forum.R;
import kotlin.ranges.RangesKt;

public abstract class ReplyCountDelegate extends CommentViewDelegate {
    public ReplyCountDelegate(CommentActions commentActions) {
        super(commentActions);
    }

    @Override
    public final void onBindView(ForumCommentItemLayout itemLayout, CommentUiDto commentUiDto) {
        super.onBindView(itemLayout, commentUiDto);
        View replyLayout = itemLayout.getReplyLayout();
        // For example, replyNum 0 or hideSeeAllReply true gives GONE, while replyNum 3 with
        // hideSeeAllReply false gives VISIBLE.
        boolean showReplies = !commentUiDto.getHideSeeAllReply() && commentUiDto.getCommentDto().getReplyNum() > 0;
        if (showReplies) {
            ResourceUtils.getQuantityString2(R.plurals.space_forum_all_reply_view, RangesKt.coerceAtLeast(commentUiDto.getCommentDto().getReplyNum(), 0));
        }
        replyLayout.setVisibility(showReplies ? View.VISIBLE : View.GONE);
        itemLayout.release();
    }
}
