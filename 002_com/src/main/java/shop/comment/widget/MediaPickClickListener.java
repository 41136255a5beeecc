/*
 * Click listener that keeps an adapter and an item position fixed at construction and, on click,
 * passes both to CommentMediaPickAdapter.onPhotoPreviewClick.
 */
package shop.comment.widget;

import android.view.View;

import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;

public final class MediaPickClickListener implements View.OnClickListener {
    public final CommentMediaPickAdapter adapter;

    public final int position;

    public MediaPickClickListener(CommentMediaPickAdapter adapter,
                           int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommentMediaPickAdapter.onPhotoPreviewClick(adapter, position);
    }
}
