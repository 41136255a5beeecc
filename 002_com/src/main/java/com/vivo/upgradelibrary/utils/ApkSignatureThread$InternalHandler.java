package com.vivo.upgradelibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands the signature computed by ApkSignatureThread to its listener on the caller's looper. */
class ApkSignatureThread$InternalHandler extends Handler {

    ApkSignatureThread$InternalHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        ApkSignatureThread$ApkSignatureListener listener = ApkSignatureThread.sApkSignatureListener;
        if (listener != null) {
            listener.onApkSignature((String) msg.obj);
        }
    }
}
