/*
 * Dialog click listener with an empty onClick, used for the save-draft dialog's negative button.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class ExitSaveHintListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {

  }

  public ExitSaveHintListener() {
  }
}
