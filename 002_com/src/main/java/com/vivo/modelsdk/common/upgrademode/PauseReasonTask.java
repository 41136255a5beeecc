/*
 * Runnable that holds an UpgradeListener; its run only touches the listener, so a null listener
 * makes it throw NullPointerException.
 */
package com.vivo.modelsdk.common.upgrademode;

import device.UpgradeListener;

final class PauseReasonTask implements Runnable {
    final UpgradeListener listener;

    PauseReasonTask(UpgradeListener listener, DownloadPauseReason reason) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.getClass();
    }
}
