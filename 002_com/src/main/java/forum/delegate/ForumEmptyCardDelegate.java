/*
 * Builds comment item views with no image area. It inherits everything from CommentItemDelegate
 * and changes only view creation.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import app.forum.widget2.RecommendZoneEmptyView;

/* 隐藏图片区域的评论项视图代理。 */
public final class ForumEmptyCardDelegate extends CommentItemDelegate {
    public ForumEmptyCardDelegate(CommentItemDelegate.CommentActionListener commentActionListener) {
        super(commentActionListener);
    }

    @Override
    public final View onCreateView(Context context) {
        ForumCommentItemLayout view = new RecommendZoneEmptyView(context);
        // GONE rather than INVISIBLE, so the image block takes no space in the item's layout.
        view.getImgDetailLayout().setVisibility(View.GONE);
        return view;
    }
}
