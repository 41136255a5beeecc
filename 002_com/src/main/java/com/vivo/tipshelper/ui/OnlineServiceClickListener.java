package com.vivo.tipshelper.ui;

import hover.ButtonAction;

/**
 * The feedback dialog's main button (online customer service): closes the dialog and hands the tap
 * to its service listener.
 */
final class OnlineServiceClickListener implements ButtonAction {
    private final FeedbackDialog dialog;

    OnlineServiceClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick() {
        FeedbackDialog.handleServiceClick(this.dialog, this.dialog.getMainButton());
    }
}
