/*
 * Runnable that calls RenreNiaApiSyncLoadTool.loadApiGet for its url. At run time it reads the
 * owning builder's openUrl and asks the builder's static selectors for a user agent and cookies,
 * both chosen by forceRefresh. Nothing is read from the builder until run, so later changes to
 * openUrl are seen.
 */
package pelvazo;

import java.util.HashMap;

import renrenia.RenreNiaApiSyncLoadTool;

final class FetchTask implements Runnable {
    final RenreNiaLoadBuilder owner;
    final String url;
    final boolean forceRefresh;

    FetchTask(RenreNiaLoadBuilder builder, String url, boolean forceRefresh) {
        this.owner = builder;
        this.url = url;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        RenreNiaLoadBuilder builder = owner;
        String openUrl = builder.openUrl;
        boolean forceResfresh = this.forceRefresh;
        String userAgent = RenreNiaLoadBuilder.selectUserAgent(builder, forceResfresh);
        HashMap<String, String> cookies = RenreNiaLoadBuilder.selectCookies(builder, forceResfresh);
        RenreNiaApiSyncLoadTool.loadApiGet(this.url, openUrl, userAgent, cookies);
    }
}
