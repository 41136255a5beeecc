/*
 * Binds one session's list position and model to a menu list. When a menu item is clicked, the
 * listener forwards the activity, the stored position and model, and the clicked entry's index to
 * handleMenuItemClick.
 */
package com.vivo.space.message;

import android.view.View;
import android.widget.AdapterView;

public final class MessageSessionItemClickListener implements AdapterView.OnItemClickListener {

    public final MessageSessionListActivity activity;
    public final int position;

    public final MessageSessionModel model;

    public MessageSessionItemClickListener(MessageSessionListActivity messageSessionListActivity, int i10, MessageSessionModel messageSessionModel) {
        this.activity = messageSessionListActivity;
        this.position = i10;
        this.model = messageSessionModel;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i10, long j10) {
        // The position is the session's, fixed at construction; i10 is the index of the clicked
        // menu entry.
        MessageSessionListActivity.handleMenuItemClick(this.activity, this.position, this.model, i10);
    }
}
