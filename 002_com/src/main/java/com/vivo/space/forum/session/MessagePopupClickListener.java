/*
 * Click listener that passes a popup tap to the activity's static copyMessageText with the
 * captured message and popup window. Unlike the delete listeners, it keeps no list position.
 */
package com.vivo.space.forum.session;

import android.view.View;
import android.widget.PopupWindow;

import com.vivo.space.forum.db.Message;

public final class MessagePopupClickListener implements View.OnClickListener {
    public final SessionDetailActivity activity;
    public final Message message;
    public final PopupWindow popupWindow;

    /**
     * Both values are fixed here, so each popup needs a fresh instance.
     */
    public MessagePopupClickListener(SessionDetailActivity activity, Message message, PopupWindow popupWindow) {
        this.activity = activity;
        this.message = message;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        SessionDetailActivity.copyMessageText(this.activity, this.message, this.popupWindow);
    }
}
