/*
 * A dialog click listener whose callback ignores both arguments and does nothing.
 */
package com.vivo.space.forum.session;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
