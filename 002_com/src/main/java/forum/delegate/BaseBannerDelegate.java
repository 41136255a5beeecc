/*
 * Builds the comment item view for banner entries that have no image: a ForumCommentItemLayout
 * with its image detail section hidden. HorizontalBannerDelegate extends this class and builds its
 * own view instead.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;

public class BaseBannerDelegate extends CommentViewDelegate {

    public BaseBannerDelegate(CommentViewDelegate.CommentActions actions) {
        // Hands the actions to CommentViewDelegate; this class keeps no state of its own.
        super(actions);
    }

    /** A comment with no image: the image detail section stays hidden. */
    @Override
    public ForumCommentItemLayout onCreateView(Context context) {
        ForumCommentItemLayout layout = new ForumCommentItemLayout(context);
        layout.getImgDetailLayout().setVisibility(View.GONE);
        return layout;
    }

}
