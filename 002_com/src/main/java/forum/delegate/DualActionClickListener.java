/*
 * One click listener class is shared by two delegates and picked by kind. A kind of 0 likes a
 * suggestion or question thread; any other value prepares the share image for a share option.
 */
package forum.delegate;

import android.view.View;

import app.share2.ShareOption;
import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;

public final class DualActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final com.drakeet.multitype.ItemViewDelegate delegate;

    /**
     * The constructor takes the delegate before the target, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public DualActionClickListener(int kind, com.drakeet.multitype.ItemViewDelegate delegate, Object target) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // target and delegate are cast according to kind only when clicked, so a mismatched pair
        // fails then with ClassCastException.
        switch (kind) {
            case 0:
                SuggestQuestionDelegate.likeThread((ForumSuggestAndQuestionViewHolder.CommentItem) target, (SuggestQuestionDelegate) delegate);
                return;
            default:
                ShareItemDelegate.prepareImage((ShareOption) target, (ShareItemDelegate) delegate);
        }
    }
}
