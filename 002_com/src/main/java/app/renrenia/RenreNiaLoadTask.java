/*
 * A runnable queued by RenreNiaLoadBuilder.enqueueLoad. When run, it reads the builder's user
 * agent and cookies for its side, then passes them with its key and URL list to
 * IndexPreLoadTool.preloadRemoteConfig.
 */
package app.renrenia;

import java.util.ArrayList;
import java.util.HashMap;

import app.selmelio.IndexPreLoadTool;

final class RenreNiaLoadTask implements Runnable {
    RenreNiaLoadTask(RenreNiaLoadBuilder loadBuilder, String key, ArrayList urls, boolean isWebView) {
        this.loader = loadBuilder;
        this.key = key;
        this.urls = urls;
        this.primary = isWebView;
    }
    final RenreNiaLoadBuilder loader; final String key; final ArrayList urls; final boolean primary;
    @Override
    public final void run() {
        String ua = RenreNiaLoadBuilder.selectUserAgent(loader, primary);
        // Null when the builder has not fetched cookies for this side.
        HashMap cookies = RenreNiaLoadBuilder.selectCookies(loader, primary);
        IndexPreLoadTool.preloadRemoteConfig(key, urls, ua, cookies);
    }
}
