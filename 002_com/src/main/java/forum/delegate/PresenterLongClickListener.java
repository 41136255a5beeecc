/*
 * Long-click handler whose result comes from CommentViewDelegate.canUnfoldComment for the captured
 * item.
 */
package forum.delegate;

import android.view.View;

public final class PresenterLongClickListener implements View.OnLongClickListener {
    public final CommentViewDelegate presenter;
    public final CommentUiDto item;

    public PresenterLongClickListener(CommentViewDelegate commentViewDelegate, CommentUiDto commentUiDto) {
        this.presenter = commentViewDelegate;
        this.item = commentUiDto;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true marks the long press as handled; returning false lets other long-click
        // handling proceed.
        return CommentViewDelegate.canUnfoldComment(this.presenter, this.item);
    }
}
