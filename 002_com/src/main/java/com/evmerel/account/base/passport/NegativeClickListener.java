/*
 * Forwards a click on the dialog's negative button to its negativeListener as BUTTON_NEGATIVE.
 * With no listener set the click does nothing, and the dialog is not dismissed here.
 */
package com.evmerel.account.base.passport;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {

  public final CustomAlertDialog dialog;

  public NegativeClickListener(CustomAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.negativeListener != null) {
      dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
  }

}
