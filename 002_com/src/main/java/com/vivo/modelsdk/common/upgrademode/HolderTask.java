/*
 * Runnable that holds an UpgradeListener; its run only touches the listener, throwing
 * NullPointerException if it is null.
 */
package com.vivo.modelsdk.common.upgrademode;

import device.UpgradeListener;

final class HolderTask implements Runnable {
    final UpgradeListener listener;

    HolderTask(UpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.getClass();
    }
}
