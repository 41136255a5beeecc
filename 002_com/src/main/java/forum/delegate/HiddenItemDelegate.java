/*
 * Builds comment reply rows whose image detail area is hidden. The dark flag goes both to
 * CommentReplyViewDelegate, which does the binding, and to setEnabled2 on each new view.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.CommentItemView;

public final class HiddenItemDelegate extends CommentReplyViewDelegate {
    private final boolean dark;

    public HiddenItemDelegate(CommentReplyListener commentReplyListener, boolean dark) {
        super(commentReplyListener, dark);
        this.dark = dark;
    }

    @Override
    public CommentItemView onCreateView(Context context) {
        CommentItemView itemView = new CommentItemView(context);
        // The image block is hidden once at creation and is not touched again here.
        itemView.getImgDetailLayout().setVisibility(View.GONE);
        itemView.setEnabled2(dark);
        return itemView;
    }
}
