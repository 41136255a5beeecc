/*
 * Receives the sent-status broadcast for an SMS and only logs the outcome: result code -1
 * (Activity.RESULT_OK) counts as success and any other code as failure, with no state updated.
 */
package com.vivo.branotro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class SmsSentReceiver extends BroadcastReceiver {
    final GuideActivity guideActivity;

    SmsSentReceiver(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case -1:
                Log.d("BranoTro.GuideActivity", "Success to send sms");
                return;
            default:
                Log.d("BranoTro.GuideActivity", "Fail to send sms");
                return;
        }
    }
}
