package com.vivo.easytransfer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the phone's data-transfer SDK (EasyTransfer) service, which no registry serves.
 * Only the phone's transfer app binds it; this machine has none, so it offers no binding.
 */
public class EasyTransferService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
