/*
 * Two-button alert dialog whose title, message, button labels and listeners are set through public
 * fields. onCreate inflates the layout, finds the views, fills them through updateDialogContent,
 * and wires each button to a PositiveClickListener or NegativeClickListener. Those listeners
 * forward the click to the matching field listener. show() fills the views again, so field changes
 * made after creation take effect.
 */
package com.evmerel.account.base.passport;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class CustomAlertDialog extends Dialog {

  public String title;
  public String message;
  public String negativeText;
  public String positiveText;

  public DialogInterface.OnClickListener negativeListener;
  public DialogInterface.OnClickListener positiveListener;

  public TextView titleView;
  public TextView messageView;
  public Button negativeButton;
  public Button positiveButton;
  public View middleLine;

  public CustomAlertDialog(Context context) {
    super(context, R.style.accountsdk_account_dialog);
  }

  /*
   * 设置dialog所展示的UI内容
   */
  public void updateDialogContent() {
    // Relies on the views found in onCreate. An empty title hides the title view instead of
    // leaving a blank line.
    if (!TextUtils.isEmpty(title)) {
      this.titleView.setText(title);
      this.titleView.setVisibility(View.VISIBLE);
    } else {
      this.titleView.setVisibility(View.GONE);
    }

    // With no message, the view keeps whatever text it already had.
    if (!TextUtils.isEmpty(message)) {
      this.messageView.setText(message);
    }

    // Empty labels fall back to the OK and cancel string resources.
    if (!TextUtils.isEmpty(positiveText)) {
      this.positiveButton.setText(positiveText);
    } else {
      this.positiveButton.setText(R.string.accountsdk_ok_label);
    }

    if (!TextUtils.isEmpty(negativeText)) {
      this.negativeButton.setText(negativeText);
    } else {
      this.negativeButton.setText(R.string.accountsdk_cancel);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.accountsdk_account_dialog_alert_layout);
    this.titleView = (TextView) findViewById(R.id.tv_account_dialog_title);
    this.messageView = (TextView) findViewById(R.id.tv_account_dialog_message);
    this.negativeButton = (Button) findViewById(R.id.btn_account_dialog_negative);
    this.positiveButton = (Button) findViewById(R.id.btn_account_dialog_positive);
    this.middleLine = findViewById(R.id.middle_line);
    this.updateDialogContent();
    this.positiveButton.setOnClickListener(new PositiveClickListener(this));
    this.negativeButton.setOnClickListener(new NegativeClickListener(this));
  }

  @Override
  public void show() {
    // On the first show, super.show() runs onCreate; calling updateDialogContent afterwards picks
    // up fields changed since then.
    super.show();
    this.updateDialogContent();
  }

}
