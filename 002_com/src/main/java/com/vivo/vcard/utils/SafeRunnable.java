package com.vivo.vcard.utils;

import com.vivo.vcard.ic.LogUtil;

/** A Runnable whose failure is logged instead of ending the thread that runs it. */
public abstract class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";

    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            LogUtil.e(TAG, "run: ", t);
        }
    }
}
