/*
 * Builds comment rows with a portrait image slot of dp100 wide by dp134 high, applied to the
 * content image, the label width and the check background. Binding, including the reply row, is
 * inherited from ReplyCountDelegate. The dark flag is stored here and passed to setEnabled2 on
 * each new view.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.lib.R;

public final class RectImageDelegate extends ReplyCountDelegate {
    private final boolean dark;

    public RectImageDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean dark) {
        super(forumDetailActivity);
        this.dark = dark;
    }

    @Override
    public ForumCommentItemLayout onCreateView(Context context) {
        ForumCommentItemLayout itemLayout = new ForumCommentItemLayout(context);
        itemLayout.getImgDetailLayout().setVisibility(View.VISIBLE);
        // Sizes are written into each child's existing layout params, so getLayoutParams() must
        // already be non-null when the layout is constructed. They are set once at creation and
        // hold for every later bind.
        itemLayout.getImgDetailLayout().getContentImage().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getLabelView().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getContentImage().getLayoutParams().height = itemLayout.getDimensionPixelSizeRes(R.dimen.dp134);
        itemLayout.getImgDetailLayout().getCheckBackground().getLayoutParams().width = itemLayout.getDimensionPixelSizeRes(R.dimen.dp100);
        itemLayout.getImgDetailLayout().getCheckBackground().getLayoutParams().height = itemLayout.getDimensionPixelSizeRes(R.dimen.dp134);
        itemLayout.setEnabled2(dark);
        return itemLayout;
    }
}
