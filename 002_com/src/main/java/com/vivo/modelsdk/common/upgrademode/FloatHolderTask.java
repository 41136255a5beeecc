/*
 * Runnable that holds an UpgradeListener; its run only touches the listener, so it throws
 * NullPointerException when that listener is null.
 */
package com.vivo.modelsdk.common.upgrademode;

import device.UpgradeListener;

final class FloatHolderTask implements Runnable {
    final UpgradeListener listener;

    FloatHolderTask(UpgradeListener listener, float progress) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.getClass();
    }
}
