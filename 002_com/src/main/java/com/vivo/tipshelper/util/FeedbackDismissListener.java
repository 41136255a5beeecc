/*
 * Forwards a feedback dialog's dismissal to TipsJsInterface.onFeedbackDismiss. That clears the
 * owner's cached dialog, so the next showFeedbackDialog call builds a new one.
 */
package com.vivo.tipshelper.util;

import android.content.DialogInterface;

public final class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    public final TipsJsInterface owner;

    public FeedbackDismissListener(final TipsJsInterface owner) {
      this.owner = owner;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
      TipsJsInterface.onFeedbackDismiss(this.owner, dialogInterface);
    }
  }
