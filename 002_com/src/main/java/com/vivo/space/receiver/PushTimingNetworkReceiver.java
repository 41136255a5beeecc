/*
 * Broadcast receiver that handles any action it is delivered. Once PushTimingChecker allows it,
 * the receiver asks PushShowOptimizer to optimize push display timing with the argument "2". The
 * action is only logged, never compared.
 */
package com.vivo.space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ar.PushTimingChecker;

import com.vivo.push.optimize.PushShowOptimizer;
import com.vivo.space.lib.utils.LogUtils;

public class PushTimingNetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent ends the call before anything is logged.
        if (context == null || intent == null) {
            return;
        }
        LogUtils.e("PushTimingNetworkReceiver", "onReceive() action = " + intent.getAction());
        if (!PushTimingChecker.canOptimize(context, "PushTimingNetworkReceiver")) {
            return;
        }
        LogUtils.e("PushTimingNetworkReceiver", "onReceive() optimizePushShowWhen");
        PushShowOptimizer.optimizePushShowWhen("2");
    }
}
