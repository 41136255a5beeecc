/*
 * Builds comment rows with a landscape image slot of dp134 wide by dp100 high for the content
 * image, the label width and the check background. Binding and the reply row come from
 * ReplyCountDelegate. The dark flag is stored here and passed to setEnabled2 on each new view.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.lib.R;

public final class WideItemDelegate extends ReplyCountDelegate {
    private final boolean dark;

    public WideItemDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean dark) {
        super(forumDetailActivity);
        this.dark = dark;
    }

    @Override
    public ForumCommentItemLayout onCreateView(Context context) {
        ForumCommentItemLayout itemLayout = new ForumCommentItemLayout(context);
        itemLayout.getImgDetailLayout().setVisibility(View.VISIBLE);
        // Height and width are written into each child's existing params once at creation. This is
        // the inverse of the dp100 by dp134 portrait slot.
        itemLayout.getImgDetailLayout().getContentImage().getLayoutParams().height = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getContentImage().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp134);
        itemLayout.getImgDetailLayout().getLabelView().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp134);
        itemLayout.getImgDetailLayout().getCheckBackground().getLayoutParams().height = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getCheckBackground().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp134);
        itemLayout.setEnabled2(dark);
        return itemLayout;
    }
}
