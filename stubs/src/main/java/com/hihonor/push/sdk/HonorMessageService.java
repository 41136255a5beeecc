package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Honor push SDK's message service (no registry serves that SDK). Only the
 * device's Honor push service binds it and hands messages to onMessageReceived; this machine has
 * none, so the service offers no binding and the hook keeps its empty default.
 */
public class HonorMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
