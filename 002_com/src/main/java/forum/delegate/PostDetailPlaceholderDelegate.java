/*
 * Builds an empty comment row for post details from RecommendZoneEmptyView with its image-detail
 * part hidden; binding and the comment actions are left to BaseBannerDelegate.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import app.forum.widget2.RecommendZoneEmptyView;

public final class PostDetailPlaceholderDelegate extends BaseBannerDelegate {
    @Override
    public final ForumCommentItemLayout onCreateView(Context context) {
        ForumCommentItemLayout layout = new RecommendZoneEmptyView(context);
        layout.getImgDetailLayout().setVisibility(View.GONE);
        return layout;
    }

    public PostDetailPlaceholderDelegate(CommentViewDelegate.CommentActions parser) {
        super(parser);
    }

}
