/*
 * Runnable that BaseUpgrade posts to the main-thread Handler once a download task is registered;
 * it holds the listener it was given.
 */
package com.vivo.modelsdk.common.upgrademode;

import device.UpgradeListener;

final class StartCallbackRunnable implements Runnable {
    final UpgradeListener callback;

    StartCallbackRunnable(UpgradeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.getClass();
    }
}
