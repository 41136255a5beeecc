/*
 * A deferred sync GET load that RenreNiaLoadBuilder queues through addSyncLoadTask and runs at
 * commit. When run, it loads with the page URL as url and the resource URL as tag, using the user
 * agent and cookies of its privacy kind.
 */
package pelvazo;

import java.util.HashMap;

import renrenia.RenreNiaApiSyncLoadTool;

/**
 * 首页同步加载任务
 */
final class PreloadRequestTask implements Runnable {
    @Override
    public final void run() {
        RenreNiaLoadBuilder v2 = this.builder;
        RenreNiaApiSyncLoadTool.loadIndexGet(this.url, this.tag, RenreNiaLoadBuilder.selectUserAgent(v2, this.withPrivacy), RenreNiaLoadBuilder.selectCookies(this.builder, this.withPrivacy));
    }

    PreloadRequestTask(RenreNiaLoadBuilder builder, String url, String s, boolean withPrivacy) {
        this.builder = builder;
        this.url = url;
        this.tag = s;
        this.withPrivacy = withPrivacy;
    }

    final RenreNiaLoadBuilder builder;
    final String tag;
    final String url;
    final boolean withPrivacy;
}
