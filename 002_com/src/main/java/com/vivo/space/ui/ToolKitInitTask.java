package com.vivo.space.ui;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ToolKitUtil;

/**
 * Reads the toolkit's WebView debug mode once on a worker thread, so that web pages later take it
 * from ToolKitUtil's memory cache.
 */
final class ToolKitInitTask implements Runnable {
    @Override
    public void run() {
        boolean webviewDebug = ToolKitUtil.isWebviewDebugMode();
        LogUtils.debug("VivoSpaceApplication", "toolkit webview debug mode = " + webviewDebug);
    }
}
