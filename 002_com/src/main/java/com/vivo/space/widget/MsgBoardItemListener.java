package com.vivo.space.widget;

import com.vivo.space.jsonparser.data.MsgBoardItem;
import com.vivo.space.widget.itemview.ItemCallback;

/**
 * Listener of the message-board rows: a reply tap names the message answered; a reply request
 * with a message deletes it, one with null closes the reply box.
 */
public interface MsgBoardItemListener extends ItemCallback {
    void onReplyClick(MsgBoardItem item);

    void onReplyRequested(Object data);
}
