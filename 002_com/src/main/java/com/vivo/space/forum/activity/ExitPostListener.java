/*
 * Dialog click listener with an empty onClick, used for the continue-post dialog's negative
 * button.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class ExitPostListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {

  }

  public ExitPostListener() {
  }
}
