package com.vivo.space.ui;

import com.vivo.space.lib.utils.LogUtils;

import app.symbol.SymbolUtils;

/**
 * Logs whether the device's symbol font engine can draw the app's font symbols; the check runs
 * once off the main thread and SymbolUtils keeps its result for later icons.
 */
final class SymbolEngineLogTask implements Runnable {
    @Override
    public void run() {
        LogUtils.info("VivoSpaceApplication", "symbol engine supported = " + SymbolUtils.isSupported());
    }
}
