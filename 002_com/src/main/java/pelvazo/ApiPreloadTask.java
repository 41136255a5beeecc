/*
 * A deferred API POST preload that RenreNiaLoadBuilder queues for a groupCode 2 rule group and
 * runs at commit. It sends the group URL, the builder's page URL and the group's params, with the
 * user agent and cookies of its privacy kind.
 */
package pelvazo;

import java.util.HashMap;

import renrenia.RenreNiaApiSyncLoadTool;

/**
 * 携带参数的 API 预加载任务
 */
final class ApiPreloadTask implements Runnable {
    @Override
    public final void run() {
        RenreNiaLoadBuilder builder2 = this.builder;
        RenreNiaApiSyncLoadTool.loadApiPost(this.openUrl, builder2.openUrl, RenreNiaLoadBuilder.selectUserAgent(builder2, this.withPrivacy), RenreNiaLoadBuilder.selectCookies(this.builder, this.withPrivacy), this.params);
    }

    ApiPreloadTask(RenreNiaLoadBuilder builder, String openUrl, boolean withPrivacy, HashMap v) {
        this.builder = builder;
        this.openUrl = openUrl;
        this.withPrivacy = withPrivacy;
        this.params = v;
    }

    final RenreNiaLoadBuilder builder;
    final String openUrl;
    final boolean withPrivacy;
    final HashMap params;
}
