/*
 * Dialog button handler that dismisses the dialog it was clicked on, skipping a null dialog.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
