/*
 * Long-press listener tied to one view holder and its adapter: a long press calls
 * CommentMediaPickAdapter.onDragStart with both and returns true, consuming the event so no click
 * follows.
 */
package shop.comment.widget;

import android.view.View;

import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;

public final class MediaPickLongClickListener implements View.OnLongClickListener {
    public final CommentMediaPickAdapter adapter;

    public final CommentMediaPickAdapter.ViewHolder holder;

    public MediaPickLongClickListener(CommentMediaPickAdapter.ViewHolder holder,
                               CommentMediaPickAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        CommentMediaPickAdapter.onDragStart(holder, adapter);
        return true;
    }
}
