/*
 * Hotspot button callback: when the dialog has a click listener, it hands the dialog's main button
 * to that listener as the clicked view.
 */
package com.vivo.tipshelper.ui;

import android.view.View;

import com.torviria.widget.sheet.VHotspotButton;
import com.vivo.tipshelper.util.ViewClickListener;
import hover.ButtonAction;

final class HotspotClickCallback implements ButtonAction {

    final FeedbackDialog feedbackView;

    /**
     * 回调方法
     */
    @Override
    public final void onButtonClick() {
        if (this.feedbackView.clickListener != null) {
            View.OnClickListener onClickListener = this.feedbackView.clickListener;
            // The listener is cast to ViewClickListener before onClick, so any other listener type
            // set on the dialog throws ClassCastException here.
            VHotspotButton mainButton = this.feedbackView.getMainButton();
            ((ViewClickListener) onClickListener).onClick(mainButton);
        }
    }

    HotspotClickCallback(FeedbackDialog feedbackView) {
        this.feedbackView = feedbackView;
    }
}
