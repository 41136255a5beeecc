/*
 * Creates comment item views with the image detail section hidden and the tight flag applied;
 * binding and the host page are handled by ReplyCountDelegate.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;

import app.forum.widget2.ForumCommentItemLayout;

public final class CompactDelegate extends ReplyCountDelegate {
    private final boolean tight;

    public CompactDelegate(ForumPostDetailAdapterBinding hostPage,
                           boolean tight) {
        super(hostPage);
        this.tight = tight;
    }

    @Override
    public final ForumCommentItemLayout onCreateView(Context context) {
        ForumCommentItemLayout forumCommentItemLayout = new ForumCommentItemLayout(context);
        forumCommentItemLayout.getImgDetailLayout().setVisibility(View.GONE);
        // The flag fixed at construction is applied once when each view is created.
        forumCommentItemLayout.setEnabled2(this.tight);
        return forumCommentItemLayout;
    }

}
