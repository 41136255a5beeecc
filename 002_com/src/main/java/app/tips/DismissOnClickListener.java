/*
 * Holds one NoticeActivityDialog and calls its dismiss on every click of the view it is attached
 * to.
 */
package app.tips;

import android.view.View;

import app.anim.NoticeActivityDialog;

final class DismissOnClickListener implements View.OnClickListener {
  final NoticeActivityDialog dialog;

  DismissOnClickListener(NoticeActivityDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
