/*
 * Builds comment reply rows with a square dp100 by dp100 image slot, setting the content image,
 * label width and check background sizes once at creation. Binding is left to
 * CommentReplyViewDelegate, which also receives the dark flag. The flag is stored here for
 * setEnabled2 on each new view.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.CommentItemView;
import com.vivo.space.lib.R;

public final class SquareGridDelegate extends CommentReplyViewDelegate {
    private final boolean dark;

    public SquareGridDelegate(CommentReplyListener commentReplyListener, boolean dark) {
        super(commentReplyListener, dark);
        this.dark = dark;
    }

    @Override
    public CommentItemView onCreateView(Context context) {
        CommentItemView itemView = new CommentItemView(context);
        itemView.getImgDetailLayout().setVisibility(View.VISIBLE);
        // Width and height are written into each child's existing params, so the square shape set
        // here holds for every bind of this view.
        itemView.getImgDetailLayout().getContentImage().getLayoutParams().width = itemView.getDimensionPixelSizeRes(R.dimen.dp100);
        itemView.getImgDetailLayout().getLabelView().getLayoutParams().width = itemView.getDimensionPixelSizeRes(R.dimen.dp100);
        itemView.getImgDetailLayout().getContentImage().getLayoutParams().height = itemView.getDimensionPixelSizeRes(R.dimen.dp100);
        itemView.getImgDetailLayout().getCheckBackground().getLayoutParams().width = itemView.getDimensionPixelSizeRes(R.dimen.dp100);
        itemView.getImgDetailLayout().getCheckBackground().getLayoutParams().height = itemView.getDimensionPixelSizeRes(R.dimen.dp100);
        itemView.setEnabled2(dark);
        return itemView;
    }
}
