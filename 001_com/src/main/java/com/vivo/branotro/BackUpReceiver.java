package com.vivo.branotro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Once told that a backup was restored, asks for the registration data to be restored from the
 * server.
 */
class BackUpReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        new Handler().post(new RestoreDataRunnable(this, context));
    }
}
