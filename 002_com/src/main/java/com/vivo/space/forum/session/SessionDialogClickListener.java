/*
 * Dialog button listener that passes any button press to the activity's static
 * cancelIdVerifyDialog, ignoring both the dialog and the button index.
 */
package com.vivo.space.forum.session;

import android.content.DialogInterface;

public final class SessionDialogClickListener implements DialogInterface.OnClickListener {
   public final SessionDetailActivity activity;

   public SessionDialogClickListener(SessionDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SessionDetailActivity.cancelIdVerifyDialog(this.activity);
   }
}
