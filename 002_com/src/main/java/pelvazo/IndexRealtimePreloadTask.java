/*
 * A deferred realtime-mode index preload, queued only for codeB 1 rules whose index URL
 * IndexPreLoadTool reports as already preloaded. When run, it schedules a preload of the page URL,
 * the index URL and the resource paths, with its privacy kind's user agent and cookies.
 */
package pelvazo;

import app.selmelio.IndexPreLoadTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页实时预加载任务
 */
final class IndexRealtimePreloadTask implements Runnable {
    @Override
    public final void run() {
        RenreNiaLoadBuilder builder2 = this.builder;
        IndexPreLoadTool.schedulePreload(builder2.openUrl, this.url, this.resources, RenreNiaLoadBuilder.selectUserAgent(builder2, this.withPrivacy), RenreNiaLoadBuilder.selectCookies(this.builder, this.withPrivacy));
    }

    IndexRealtimePreloadTask(RenreNiaLoadBuilder builder, String url, ArrayList arrayLists, boolean withPrivacy) {
        this.builder = builder;
        this.url = url;
        this.resources = arrayLists;
        this.withPrivacy = withPrivacy;
    }

    final RenreNiaLoadBuilder builder;
    final String url;
    final ArrayList resources;
    final boolean withPrivacy;
}
