/*
 * Broadcast receiver that finishes the guide activity when the system locale changes.
 */
package com.vivo.branotro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class LocaleChangeReceiver extends BroadcastReceiver {
    final GuideActivity guideActivity;

    LocaleChangeReceiver(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // A null intent and every action other than LOCALE_CHANGED are ignored, with only the
        // action logged.
        if (intent != null) {
            String action = intent.getAction();
            Log.d("BranoTro.GuideActivity", " onReceive intent.getAction(): " + action);
            if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
                Log.d("BranoTro.GuideActivity", "Language change");
                this.guideActivity.finish();
            }
        }
    }
}
