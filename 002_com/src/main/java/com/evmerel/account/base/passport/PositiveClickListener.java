package com.evmerel.account.base.passport;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a click on the dialog's positive button to its positiveListener as BUTTON_POSITIVE.
 * With no listener set the click does nothing, and the dialog is not dismissed here.
 */
public final class PositiveClickListener implements View.OnClickListener {

  public final CustomAlertDialog dialog;

  public PositiveClickListener(CustomAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.positiveListener != null) {
      dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
  }

}
