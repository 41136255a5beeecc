package com.vivo.modelsdk.common.upgrademode;

import device.UpgradeListener;

/**
 * Posted to the main thread by BaseUpgrade when an upgrade ends: hands the result and the model's
 * file description to the caller's listener.
 */
final class GoodsLayout implements Runnable {
    final UpgradeListener callback;
    final DownloadResultCode result;
    final ModelFileDescription fileDescription;

    GoodsLayout(UpgradeListener callback, DownloadResultCode result, ModelFileDescription fileDescription) {
        this.callback = callback;
        this.result = result;
        this.fileDescription = fileDescription;
    }

    @Override
    public final void run() {
        callback.onModelUpdate(result, fileDescription);
    }
}
