/*
 * Click listener that passes a popup tap to the activity's static onDeleteMenuItemTap, along with
 * the message, list position and popup window fixed at construction.
 */
package com.vivo.space.forum.session;

import android.view.View;
import android.widget.PopupWindow;

import com.vivo.space.forum.db.Message;

public final class PopupMessageActionListener implements View.OnClickListener {
   public final SessionDetailActivity activity;

   public final Message message;

   /**
    * This is the list position when the popup was built. It is final and is not updated if the
    * list changes before the tap.
    */
   public final int position;

   public final PopupWindow popupWindow;

   public PopupMessageActionListener(SessionDetailActivity activity, Message message, int position, PopupWindow popupWindow) {
      this.activity = activity;
      this.message = message;
      this.position = position;
      this.popupWindow = popupWindow;
   }

   @Override
   public final void onClick(View view) {
      SessionDetailActivity.onDeleteMenuItemTap(this.activity, this.message, this.position, this.popupWindow);
   }
}
