/*
 * Builds comment rows with a square dp100 by dp100 image slot for the content image, the label
 * width and the check background. Binding and the reply row come from ReplyCountDelegate. The dark
 * flag is kept here only to pass to setEnabled2 on each new view.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.lib.R;

public final class SquareItemDelegate extends ReplyCountDelegate {
    private final boolean dark;

    public SquareItemDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean dark) {
        super(forumDetailActivity);
        this.dark = dark;
    }

    @Override
    public ForumCommentItemLayout onCreateView(Context context) {
        ForumCommentItemLayout itemLayout = new ForumCommentItemLayout(context);
        itemLayout.getImgDetailLayout().setVisibility(View.VISIBLE);
        // Each size is written into the child's existing params at creation, so every later bind
        // keeps the square slot without resizing.
        itemLayout.getImgDetailLayout().getContentImage().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getLabelView().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getContentImage().getLayoutParams().height = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getCheckBackground().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getCheckBackground().getLayoutParams().height= itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.setEnabled2(dark);
        return itemLayout;
    }
}
