/*
 * Dispatches a click by type code. Type 0 opens the jump of a live product layout for its data,
 * and any other type deletes an item from the comment media picker through its view holder and
 * adapter.
 */
package com.vivo.space.widget.newproduct.live;

import android.view.View;

import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;

public final class CommentMediaClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public CommentMediaClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object second = this.second;
        Object first = this.first;
        // first and second must match the types cast in the chosen branch, otherwise the click
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                ((BaseNewProductLiveLayout) first).onJumpClick((NewProductLiveData) second);
                return;
            default:
                CommentMediaPickAdapter.onItemDelete((CommentMediaPickAdapter.ViewHolder) first, (CommentMediaPickAdapter) second);
                return;
        }
    }
}
