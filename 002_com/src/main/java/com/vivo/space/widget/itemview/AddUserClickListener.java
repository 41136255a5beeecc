package com.vivo.space.widget.itemview;

import android.view.View;

import com.vivo.space.jsonparser.data.FriendItem;

/**
 * The add button of one AddUserItemView row: asks the row's listener to add the friend the row
 * showed when it was bound.
 */
final class AddUserClickListener implements View.OnClickListener {
    private final AddUserItemView itemView;
    private final FriendItem friendItem;

    AddUserClickListener(AddUserItemView itemView, FriendItem friendItem) {
        this.itemView = itemView;
        this.friendItem = friendItem;
    }

    @Override
    public void onClick(View v) {
        // Rows bound without a listener do nothing on a tap.
        if (itemView.listener != null) {
            itemView.listener.verifyBeforeAdd(friendItem);
        }
    }
}
