/*
 * Runnable that, when run, sends an implicit restore-data broadcast through the context captured
 * at construction, reaching any receiver registered for that action.
 */
package com.vivo.branotro;

import android.content.Context;
import android.content.Intent;

final class RestoreDataRunnable implements Runnable {
    final Context context;
    final BackUpReceiver owner;

    RestoreDataRunnable(BackUpReceiver backUpReceiver, Context context2) {
        this.owner = backUpReceiver;
        this.context = context2;
    }

    public void run() {
        Intent intent = new Intent("com.vivo.branotro.VIVO_SERVER_RESTORE_DATA");
        this.context.sendBroadcast(intent);
    }
}
