/*
 * Multitype view delegate that creates the single-item recommended-author view and fills it from a
 * RecUserItemBean. The interaction listener given to the constructor is set on every view it
 * creates. Each bind adds press feedback to the view and to its follow button.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.anim.TouchFeedbackUtils;
import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.view.AbsPostListRecAuthorMultiItemView;
import com.vivo.space.forum.view.ForumPostListRecAuthorSingleItemView;
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder;

public final class AuthorSingleItemDelegate extends ViewDelegate<AbsPostListRecAuthorMultiItemView.RecUserItemBean, ForumPostListRecAuthorSingleItemView> {
    private ForumPostListBaseViewHolder.InteractionListener holder;

    public AuthorSingleItemDelegate(ForumPostListBaseViewHolder.InteractionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onBindView(ForumPostListRecAuthorSingleItemView forumPostListRecAuthorSingleItemView, AbsPostListRecAuthorMultiItemView.RecUserItemBean item) {
        forumPostListRecAuthorSingleItemView.bindData(item);
        // Feedback is attached on every bind, once to the whole item and separately to its follow
        // button, so each gets its own press effect.
        TouchFeedbackUtils.attachTouchFeedbackDefault(0.0f, new View[]{forumPostListRecAuthorSingleItemView}, 15);
        TouchFeedbackUtils.attachTouchFeedbackDefault(0.0f, new View[]{forumPostListRecAuthorSingleItemView.getFollowButton()}, 15);
    }

    @Override
    public final ForumPostListRecAuthorSingleItemView onCreateView(Context context) {
        ForumPostListRecAuthorSingleItemView forumPostListRecAuthorSingleItemView = new ForumPostListRecAuthorSingleItemView(context, null);
        // Set once at creation rather than on each bind, so a recycled view keeps the same
        // listener.
        forumPostListRecAuthorSingleItemView.setListener(this.holder);
        return forumPostListRecAuthorSingleItemView;
    }
}
