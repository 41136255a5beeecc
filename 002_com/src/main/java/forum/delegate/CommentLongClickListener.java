/*
 * Long-click handler whose return value comes straight from CommentViewDelegate.canFoldComment for
 * the captured item.
 */
package forum.delegate;

import android.view.View;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentViewDelegate presenter;
    public final CommentUiDto item;

    public CommentLongClickListener(CommentViewDelegate commentViewDelegate, CommentUiDto commentUiDto) {
        this.presenter = commentViewDelegate;
        this.item = commentUiDto;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true tells Android the long press was handled, so no further long-click
        // handling runs for this event.
        return CommentViewDelegate.canFoldComment(this.presenter, this.item);
    }
}
