/*
 * Forwards a long press on a text message to the activity's showCopyDeletePopup, passing the
 * pressed TextView, the message and its list position.
 */
package com.vivo.space.forum.session;

import android.widget.TextView;

import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.viewholder.MsgTextBaseViewHolder;

public final class TextMessageActionListener implements MsgTextBaseViewHolder.TextLongClickCallback {
    final SessionDetailActivity activity;

    TextMessageActionListener(SessionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLongClick(TextView textView, Message message, int position) {
        this.activity.showCopyDeletePopup(textView, message, position);
    }
}
