/*
 * Dialog button listener that shields the user of the current session. It gets the activity's
 * shield view model and calls doShiled with the SHIELDED status value and the activity's openId.
 */
package com.vivo.space.forum.session;

import android.content.DialogInterface;

import com.vivo.space.forum.viewmodel.ForumShiledUserViewModel;
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder;

public final class ShieldUserClickListener implements DialogInterface.OnClickListener {
   final SessionDetailActivity activity;

   ShieldUserClickListener(SessionDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SessionDetailActivity activity = this.activity;
      ForumShiledUserViewModel viewModel = SessionDetailActivity.getShieldedUserViewModel(activity);
      // openId is read when the button is pressed, not when the listener is built, so it reflects
      // the activity's field at that moment.
      String openId = activity.openId;
      viewModel.doShiled(ForumShiledUserItemViewHolder.ShiledUserStatus.SHIELDED.getStatus(), openId);
   }
}
