/*
 * Broadcast receiver bound to the registration activity that reacts to three actions, each checked
 * independently. On a connectivity change while not yet registered, it rechecks network and SIM
 * and closes dialogs once a network is active. On the app's finish action, it finishes the
 * activity unless it is already finishing. On a SIM state change, it re-registers the phone
 * listeners and schedules a RetryRunnable on the activity's handler 5000 ms later.
 */
package com.vivo.branotro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

class RegisterStateReceiver extends BroadcastReceiver {
    final RegisterBranotroActivity activity;

    RegisterStateReceiver(RegisterBranotroActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("BranoTro.RegisterBranotroActivity", "UpdateReceiver.onReceive,action=" + action);
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            long time = System.currentTimeMillis();
            // startTime is overwritten with the time elapsed since its previous value. For
            // example, a stored 1000 and a current time of 4000 give 3000.
            activity.startTime = time - activity.startTime;
            Log.d("BranoTro.RegisterBranotroActivity", "onReceive android.net.conn.CONNECTIVITY_CHANGE time = " + activity.startTime);
            if (!activity.registerData.registered) {
                activity.checkNetworkAndSim(false);
                NetworkInfo ni = ((ConnectivityManager) activity.context.getSystemService("connectivity")).getActiveNetworkInfo();
                // With a network and a usable SIM, both dialogs close. With a network but no SIM,
                // only the network dialog closes. With no active network, nothing is dismissed.
                if (ni != null && activity.registerData.isSimAvailable()) {
                    activity.dismissIfShowing(activity.simNetDialog);
                    activity.dismissIfShowing(activity.networkDialog);
                } else if (ni != null) {
                    activity.dismissIfShowing(activity.networkDialog);
                }
            }
        }
        if (action.equals("com.vivo.branotro.FINISHEWACTIVITY") && !activity.isFinishing()) {
            activity.finish();
            Log.d("BranoTro.RegisterBranotroActivity", "finish BranotroActivity ! ");
        }
        if (action.equals("android.intent.action.SIM_STATE_CHANGED")) {
            activity.registerData.registerPhoneListeners();
            activity.handler.postDelayed(new RetryRunnable(this), 5000);
            Log.d("BranoTro.RegisterBranotroActivity", "onReceive android.intent.action.SIM_STATE_CHANGED");
        }
    }
}
