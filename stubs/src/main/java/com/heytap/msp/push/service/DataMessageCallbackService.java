package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the OPPO (HeyTap) push SDK's data message service (no registry serves that SDK).
 * Only the device's HeyTap push service binds it and hands messages to a(context, message); this
 * machine has none, so the service offers no binding.
 */
public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, b2.b_2 message) {
        Log.d("DataMessageCallback", "data message " + message);
    }
}
