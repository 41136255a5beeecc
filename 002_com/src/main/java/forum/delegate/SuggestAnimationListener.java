/*
 * Animator listener that refreshes a comment bar's like icon once its animation completes. It
 * ignores every intermediate frame.
 */
package forum.delegate;

import android.animation.ValueAnimator;

import app.forum.widget2.PostCommentBarLayout;

import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;

public final class SuggestAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final PostCommentBarLayout commentBarLayout;

    public final ForumSuggestAndQuestionViewHolder.CommentItem commentItem;

    public SuggestAnimationListener(PostCommentBarLayout postCommentBarLayout, ForumSuggestAndQuestionViewHolder.CommentItem commentItem) {
        this.commentBarLayout = postCommentBarLayout;
        this.commentItem = commentItem;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PostCommentBarLayout postCommentBarLayout = this.commentBarLayout;
        ForumSuggestAndQuestionViewHolder.CommentItem commentItem = this.commentItem;
        // refresh the like icon once the animation has finished
        if (valueAnimator.getAnimatedFraction() == 1.0f) {
            boolean myLike = commentItem.getPost().isMyLike();
            postCommentBarLayout.updateLikeIcon(myLike);
        }
    }
}
