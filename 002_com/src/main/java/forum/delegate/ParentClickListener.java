/*
 * Click listener for a PostNoCommentLayout that redirects the tap to the hint view in the bottom
 * bar of the post detail page.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.PostNoCommentLayout;

import com.vivo.space.forum.activity.ForumPostDetailListActivity;

public final class ParentClickListener implements View.OnClickListener {

    public final PostNoCommentLayout layout;

    public ParentClickListener(PostNoCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {

        Context context = this.layout.getContext();

        ForumPostDetailListActivity activity;
        // Any context that is not a ForumPostDetailListActivity gives null, and the click then
        // does nothing.
        if (!(context instanceof ForumPostDetailListActivity)) {

            activity = null;
        } else {

            activity = (ForumPostDetailListActivity) context;
        }

        // Forward the tap to the input of the hosting post detail page
        if (activity != null) {
            // performClick runs the hint view's own click handling, so the result is whatever that
            // view does on a tap.
            activity.getBinding().bottomBar.getHintView().performClick();
        }
    }

}
