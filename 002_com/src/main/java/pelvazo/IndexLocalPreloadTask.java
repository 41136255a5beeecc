/*
 * A deferred local-mode index preload that RenreNiaLoadBuilder queues for codeB 2 rules and runs
 * at commit. When run, it has IndexPreLoadTool register a local mapping from the builder's page
 * URL to the index URL, together with the rule's resource paths.
 */
package pelvazo;

import app.selmelio.IndexPreLoadTool;

import java.util.ArrayList;

/**
 * 首页本地预加载任务
 */
final class IndexLocalPreloadTask implements Runnable {
    @Override
    public final void run() {
        RenreNiaLoadBuilder builder2 = this.builder;
        String openUrl = builder2.openUrl;
        RenreNiaLoadBuilder.selectUserAgent(builder2, this.withPrivacy);
        RenreNiaLoadBuilder.selectCookies(this.builder, this.withPrivacy);
        IndexPreLoadTool.addLocalMapping(this.resources, openUrl, this.url);
    }

    IndexLocalPreloadTask(RenreNiaLoadBuilder builder, String url, ArrayList arrayList, boolean withPrivacy) {
        this.builder = builder;
        this.url = url;
        this.resources = arrayList;
        this.withPrivacy = withPrivacy;
    }

    final RenreNiaLoadBuilder builder;
    final String url;
    final ArrayList resources;
    final boolean withPrivacy;
}
