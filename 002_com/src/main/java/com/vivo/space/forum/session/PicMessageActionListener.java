/*
 * Routes picture-message gestures from a view holder to the session activity. A tap previews the
 * message's data, and a long press calls showDeletePopup.
 */
package com.vivo.space.forum.session;

import android.view.View;

import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.session.viewholder.PicBaseMsgViewHolder;

public final class PicMessageActionListener implements PicBaseMsgViewHolder.PicItemListener {
   final SessionDetailActivity activity;

   PicMessageActionListener(SessionDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPicClick(MsgBaseViewHolder.MsgData data) {
      this.activity.previewPicMessage(data);
   }

   @Override
   public final void onPicLongClick(View view, Message message, int position) {
      // The pressed view anchors the popup, while the message and position say which list entry it
      // acts on.
      this.activity.showDeletePopup(view, message, position);
   }
}
