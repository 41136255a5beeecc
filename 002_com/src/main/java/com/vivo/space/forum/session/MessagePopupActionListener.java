/*
 * Click listener that passes a popup menu tap to the activity's static onDeleteMenuItemClick,
 * together with the message, its list position and the popup window captured when the listener was
 * built.
 */
package com.vivo.space.forum.session;

import android.view.View;
import android.widget.PopupWindow;

import com.vivo.space.forum.db.Message;

public final class MessagePopupActionListener implements View.OnClickListener {
    public final SessionDetailActivity activity;
    public final Message message;
    public final int position;
    public final PopupWindow popupWindow;

    /**
     * All four values are final, so each popup and message pair needs its own instance.
     */
    public MessagePopupActionListener(SessionDetailActivity activity, Message message, int position, PopupWindow popupWindow) {
        this.activity = activity;
        this.message = message;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        SessionDetailActivity.onDeleteMenuItemClick(this.activity, this.message, this.position, this.popupWindow);
    }
}
