/*
 * Message handler for the guide activity; message 1000 is the only one it handles, and it marks
 * registration as complete.
 */
package com.vivo.branotro;

import android.os.Handler;
import android.os.Message;

final class GuideHandler extends Handler {
    final GuideActivity guideActivity;

    GuideHandler(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The button is disabled and registered is set before handleActivateState runs with
            // the current activation state; any other queued 1000 messages are then dropped.
            case 1000:
                this.guideActivity.registerButton.setEnabled(false);
                this.guideActivity.registerData.registered = true;
                this.guideActivity.handleActivateState(this.guideActivity.registerData.activationState);
                this.guideActivity.stopBackgroundService();
                this.guideActivity.handler.removeMessages(1000);
                return;
            default:
                return;
        }
    }
}
