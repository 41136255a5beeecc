/*
 * Turns a page URL into preload work and runs it: commitInternal looks up the first configured
 * UrlRule whose host matches openUrl, buildTasks turns that rule into index tasks and parallel
 * tasks, and commitInternal then runs them. Each task holds a reference back to this builder and
 * reads the user agent and cookies through selectUserAgent and selectCookies when run, so those
 * fields must be filled before any task runs. commitInternal fetches them only for the privacy
 * kinds recorded by the task flags. Index tasks run first; then the sync-load tool is cleared and
 * the parallel tasks run, each task's run method being called directly on the committing thread.
 */
package pelvazo;

import android.net.Uri;
import android.text.TextUtils;

import cleanup.PreloadCleaner;

import com.vivo.turbo.core.template.WebTemplateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.util3.H5Logger;
import app.selmelio.IndexPreLoadTool;
import app.selmelio.LocalSelmeLio;
import app.riskcontrol.RedirectRiskControl;
import web.cache.UrlRule;
import app.turbo.config.RenreNiaConfigStore;
import renrenia.RenreNiaApiSyncLoadTool;

/**
 * 实质上的预加载任务构建类
 */
public final class RenreNiaLoadBuilder {

    /**
     * 并行加载任务
     */
    private final ArrayList<Runnable> preloadTasks;

    /**
     * 首页预加载任务
     */
    private final ArrayList<Runnable> indexPreloadTasks;

    /**
     * 预加载的地址
     */
    final String openUrl;

    /**
     * Time of the most recent commit that passed the initialization, empty-URL and throttle
     * checks. Because the field is static, the 1000 ms throttle in commitInternal spans every
     * builder instance.
     */
    private static long lastCommitTime;
    /**
     * Set when at least one task is queued with withPrivacy false, so that commitInternal fetches
     * userAgent and cookies; hasPrivacyTasks plays the same role for userAgentWithPrivacy and
     * cookiesWithPrivacy.
     */
    private boolean hasNoPrivacyTasks = false;
    private String userAgent;
    /**
     * Null until commitInternal fetches it; until then selectCookies returns null for tasks of
     * this privacy kind.
     */
    private pelvazo.CookieData cookies;
    private boolean hasPrivacyTasks = false;
    private String userAgentWithPrivacy;
    private pelvazo.CookieData cookiesWithPrivacy;

    /**
     * Walks the observer rule list in order and hands the first valid rule that matches openUrl to
     * buildTasks, then stops, so at most one rule applies per commit. For codeA 1 the host must
     * equal openUrl exactly; for codeA 3 the host is a regex that must match the whole URL, as
     * Pattern.matches requires. Rules with other codeA values are passed over, and invalid rules
     * are logged and skipped.
     */
    private void creatTaskFromStore() {
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }

        List<UrlRule> preloadBeans = RenreNiaConfigStore.getInstance().getObserverList();
        for (UrlRule bean : preloadBeans) {
            if (bean.isValid()) {
                if (bean.codeA == 1) {
                    if (openUrl.equals(bean.host)) {
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logDebug("RenreNiaLoadBuilder", "执行 index task openurl = " + openUrl + " type = EQUALS taskreg = " + bean.host);
                        } else {
                            H5Logger.logDebug("RenreNiaLoadBuilder", "index task openurl = " + openUrl + " type = EQUALS taskreg = " + bean.host);
                        }
                        buildTasks(bean);
                        return;
                    }
                } else {
                    try {
                        // A malformed host pattern throws here; the catch logs it and the loop
                        // moves on to the next rule instead of abandoning the commit.
                        if (bean.codeA == 3 && Pattern.matches(bean.host, openUrl)) {
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug("RenreNiaLoadBuilder", "执行 index task openurl = " + openUrl + " type = REGULAR taskreg = " + bean.host);
                            } else {
                                H5Logger.logDebug("RenreNiaLoadBuilder", "index task openurl = " + openUrl + " type = REGULAR taskreg = " + bean.host);
                            }
                            buildTasks(bean);
                            return;
                        }
                    } catch (Exception e) {
                        H5Logger.logExceptionError("RenreNiaLoadBuilder", e);
                    }
                }
            } else {
                H5Logger.logError("RenreNiaLoadBuilder", "preloadBean ineffective");
            }
        }
    }

    /**
     * 处理整个预加载业务
     */
    private void buildTasks(UrlRule bean) {
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }
        // Rule type 3 only clears existing preload state for openUrl and queues no tasks.
        if (bean.type == 3) {
            if (!TextUtils.isEmpty(openUrl)) {
                PreloadCleaner.cleanOpenUrl(openUrl);
            }
            return;
        }
        // 1.处理首页链接,如果有离屏渲染了，可以不预加载首页
        if (!TextUtils.isEmpty(bean.tag) && RenreNiaConfigStore.getInstance().getListenerRegistry().isForceEnabled()) {
            // Registers openUrl against the rule's tag only when the listener registry forces it;
            // this happens whether or not index preload is enabled below.
            LocalSelmeLio.addMapping(openUrl, bean.tag);
        }

        boolean canUseIndexPreload = RenreNiaConfigStore.getInstance().isIndexPreloadEnabled();
        // 判断如果离屏渲染已有缓存则不预加载首页
        if (canUseIndexPreload && RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled() && bean.flag && !TextUtils.isEmpty(bean.tag)) {
            // Index preload is turned off when the template cache already holds at least one
            // template for this tag; a null list counts as zero, so preload stays on.
            ArrayList list = WebTemplateManager.getInstance().cache.getTemplates(bean.tag);
            int renderListSize = list != null ? list.size() : 0;
            if (renderListSize > 0) {
                H5Logger.logDebug("RenreNiaLoadBuilder", "canUseIndexPreload 已有可用离屏渲染，不适用index预加载");
                canUseIndexPreload = false;
            }
        }
        // 首页配置项开启,且离屏渲染没有缓存，走预加载模块
        if (canUseIndexPreload) {
            // Type 1 preloads the index link named by bean.name, type 2 sync-loads openUrl itself,
            // and any other type loads nothing; both loading types are skipped when the host is
            // reported as a risky redirect link.
            if (bean.type == 1) {
                if (!RedirectRiskControl.isDangerIndexLink(bean.host)) {
                    // With codeB 1, realtime mode is used only when bean.name has already been
                    // preloaded; otherwise it falls back to a sync load of bean.name, which also
                    // requires parallel load. codeB 2 queues a local task without that check, and
                    // other codeB values add nothing.
                    if (bean.codeB == 1) {
                        if (IndexPreLoadTool.hasPreloaded(bean.name)) {
                            H5Logger.logDebug("RenreNiaLoadBuilder", "index preload real time mode");
                            String url = bean.name;
                            boolean enabled = bean.enabled;
                            // Repeats the openUrl and index-preload checks before queueing. The
                            // privacy flag is set only when a task is actually added, so
                            // commitInternal fetches only headers that some task will read.
                            if (!TextUtils.isEmpty(openUrl) && RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
                                if (enabled) {
                                    hasPrivacyTasks = true;
                                } else {
                                    hasNoPrivacyTasks = true;
                                }
                                IndexRealtimePreloadTask task = new IndexRealtimePreloadTask(this, url, bean.paths, enabled);
                                indexPreloadTasks.add(task);
                            }

                        } else {
                            if (RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
                                H5Logger.logWarn("RenreNiaLoadBuilder", "can not find index preload cache , switch index syncload mode");
                                // The fallback goes into preloadTasks, so it runs in the parallel
                                // phase of commitInternal rather than with the index tasks.
                                addSyncLoadTask(openUrl, bean.name, bean.enabled);
                            }
                        }
                    } else if (bean.codeB == 2) {
                        H5Logger.logDebug("RenreNiaLoadBuilder", "index preload local mode");
                        String url = bean.name;
                        boolean enabled = bean.enabled;
                        if (!TextUtils.isEmpty(openUrl) && RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
                            if (enabled) {
                                hasPrivacyTasks = true;
                            } else {
                                hasNoPrivacyTasks = true;
                            }

                            IndexLocalPreloadTask task = new IndexLocalPreloadTask(this, url, bean.paths, enabled);
                            indexPreloadTasks.add(task);
                        }
                    }
                } else {
                    H5Logger.logWarn("RenreNiaLoadBuilder", "redirect resk index, do not use preload");
                }
            } else if (bean.type == 2) {
                if (!RedirectRiskControl.isDangerIndexLink(bean.host)) {
                    H5Logger.logDebug("RenreNiaLoadBuilder", "index syncload mode");
                    // Passes openUrl as both the page URL and the resource URL, so the sync load
                    // targets the page itself.
                    addSyncLoadTask(openUrl, openUrl, bean.enabled);
                } else {
                    H5Logger.logWarn("RenreNiaLoadBuilder", "redirect resk index, do not use index syncload mode");
                }
            } else {
                H5Logger.logDebug("RenreNiaLoadBuilder", "index noload mode");
            }
        }

        // 2.处理Api，解析配置规则，生成预加载任务
        if (RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
            for (UrlRule.RuleGroup group : bean.groups) {
                // Groups with an empty name or groupCode -1 are skipped. groupName is a template
                // URL: groupCode 1 yields a FetchTask on the rewritten URL, and groupCode 2 yields
                // an ApiPreloadTask that also carries params.
                boolean isValidGroup = !TextUtils.isEmpty(group.groupName) && group.groupCode != -1;
                if (isValidGroup) {
                    String currentUrl = group.groupName;
                    // 最近一次决定结果的规则项处理失败时为 true
                    boolean needDelAll = false;
                    // 作为API时的动态参数
                    HashMap params = new HashMap<>();
                    for (UrlRule.RuleGroup.RuleItem item : group.items) {
                        // An item with an empty name or value, or with weight -1, marks the group
                        // as failed; items whose weight is neither 1 nor 2 leave needDelAll as it
                        // was.
                        boolean isValidItem = !TextUtils.isEmpty(item.itemName) && !TextUtils.isEmpty(item.itemValue) && item.weight != -1;
                        if (isValidItem) {
                            String parameter = item.itemName;
                            String rule = item.itemValue;
                            // Weight 1 takes the value from openUrl's query string; weight 2 uses
                            // itemValue as a fixed value, which only groupCode 2 stores as a
                            // parameter.
                            switch (item.weight) {
                                case 1:
                                    String processedUrl = Uri.encode(openUrl, "/:?&=");
                                    if (processedUrl != null) {
                                        Uri uri = Uri.parse(processedUrl);
                                        if (uri != null) {
                                            String value = uri.getQueryParameter(parameter);
                                            if (value == null) {
                                                // 备用参数来源不提供值
                                                RenreNiaConfig.getInstance().configMarker.getClass();
                                                value = null;
                                            }
                                            if (value != null) { // 可获取指定参数
                                                if (group.groupCode == 1) {
                                                    if (currentUrl.contains(rule)) {
                                                        // IndexTask
                                                        currentUrl = currentUrl.replace(rule, value);
                                                    }
                                                } else if (group.groupCode == 2) {
                                                    // ApiTask
                                                    params.put(parameter, value);
                                                }
                                                needDelAll = false;
                                                break;
                                            }
                                            if (!item.itemEnabled) {
                                                String keyValue = parameter + "=" + rule;
                                                // 删去无关的参数名
                                                if (currentUrl.contains("&" + keyValue)) {
                                                    currentUrl = currentUrl.replace("&" + keyValue, "");
                                                } else if (currentUrl.contains("?" + keyValue + "&")) {
                                                    currentUrl = currentUrl.replace(keyValue + "&", "");
                                                } else {
                                                    currentUrl = currentUrl.replace(keyValue, "");
                                                }
                                                needDelAll = false;
                                                break;
                                            }
                                            H5Logger.logWarn("RenreNiaLoadBuilder", "can not find parameter [" + parameter + "] syncApi [" + currentUrl + "] drop");
                                        }
                                    }
                                    // Reached when a required parameter is missing, and also when
                                    // encoding or parsing yields null.
                                    needDelAll = true;
                                    break;
                                case 2:
                                    if (group.groupCode == 2) {
                                        params.put(parameter, rule);
                                    }
                                    needDelAll = false;
                                    break;
                            }
                        } else {
                            needDelAll = true;
                        }
                    }
                    // The group is queued only if needDelAll is false here. A group with no
                    // deciding items leaves it false, and its groupName is then used unchanged as
                    // the URL.
                    if (!needDelAll) {
                        if (group.groupCode == 1) {
                            String url = currentUrl;
                            boolean enabled = group.groupEnabled;
                            if (!TextUtils.isEmpty(openUrl) && RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
                                if (enabled) {
                                    hasPrivacyTasks = true;
                                } else {
                                    hasNoPrivacyTasks = true;
                                }
                                FetchTask task = new FetchTask(this, url, enabled);
                                preloadTasks.add(task);
                            }
                        } else if (group.groupCode == 2) {
                            String url = currentUrl;
                            boolean enabled = group.groupEnabled;
                            if (!TextUtils.isEmpty(openUrl) && RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
                                if (enabled) {
                                    hasPrivacyTasks = true;
                                } else {
                                    hasNoPrivacyTasks = true;
                                }
                                // params is the map built for this group; the task stores this
                                // same reference, not a copy.
                                ApiPreloadTask task = new ApiPreloadTask(this, url, enabled, params);
                                preloadTasks.add(task);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only stores the URL and creates empty task lists; no rule lookup happens until a commit.
     */
    public RenreNiaLoadBuilder(String url) {
        this.openUrl = url;
        this.preloadTasks = new ArrayList<>();
        this.indexPreloadTasks = new ArrayList<>();


    }

    /**
     * Returns the user agent that commitInternal fetched for this privacy kind, or null if no task
     * of that kind was flagged.
     */
    static String selectUserAgent(RenreNiaLoadBuilder builder, boolean withPrivacy) {
        return withPrivacy ? builder.userAgentWithPrivacy : builder.userAgent;
    }

    /**
     * Makes the same choice for cookies, unwrapped from CookieData; the result is null when that
     * CookieData was not fetched or is null.
     */
    static HashMap selectCookies(RenreNiaLoadBuilder builder, boolean withPrivacy) {
        HashMap result = null;
        CookieData cookieData = withPrivacy ? builder.cookiesWithPrivacy : builder.cookies;
        if (cookieData != null) {
            result = cookieData.cookies;
        }
        return result;
    }


    /**
     * An unthrottled commit that still records lastCommitTime, so a commitThrottled within the
     * next 1000 ms is dropped.
     */
    public final void commit() {
        commitInternal(false);
    }

    /**
     * Order matters: clear the old mapping and preload state for openUrl, build tasks from the
     * rule store, fetch headers only for the privacy kinds in use, then run the tasks. A failure
     * while building tasks or fetching headers ends the commit before any task runs.
     */
    public final void commitInternal(boolean throttle) {
        RenreNiaConfig config = RenreNiaConfig.getInstance();
        if (!config.isInitialized()) {
            return;
        }
        String url = openUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (throttle) {
            long now = System.currentTimeMillis();
            // Example: after a commit at t=0 ms, a throttled commit at t=600 is dropped because
            // 600 < 1000, while one at t=1200 goes ahead.
            if (now - lastCommitTime < 1000) {
                return;
            }
            lastCommitTime = now;
        }
        lastCommitTime = System.currentTimeMillis();
        if (config.isAvailable()) {
            H5Logger.logDebug("RenreNiaLoadBuilder", "commit [" + url + "]");
        } else {
            H5Logger.logDebug("RenreNiaLoadBuilder", "commit");
        }
        if (!RenreNiaConfigStore.getInstance().isAvailable()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            H5Logger.logDebug("RenreNiaLoadBuilder", "mOpenUrl empty, commit cancel");
            return;
        }

        // The existing mapping and preload state for this URL are removed before new tasks are
        // built, so a rule that now produces no tasks still leaves the URL cleared.
        LocalSelmeLio.removeMapping(url);
        PreloadCleaner.cleanPreload(url);

        try {
            creatTaskFromStore();
        } catch (Throwable e) {
            H5Logger.logError("RenreNiaLoadBuilder", "creatTaskFromStore error, commit cancel");
            H5Logger.logExceptionError("RenreNiaLoadBuilder", e);
            return;
        }

        // With no tasks, the commit ends here, before any user agent or cookie is fetched.
        if (indexPreloadTasks.isEmpty()
                && preloadTasks.isEmpty()) {
            H5Logger.logDebug("RenreNiaLoadBuilder", "runnables empty, commit cancel");
            return;
        }

        try {
            // Headers are fetched once per commit, before any task runs, because the tasks read
            // them from this builder when they run.
            if (hasNoPrivacyTasks) {
                userAgent = config.userAgentProvider.getUserAgent();
                cookies = config.cookieProvider.getCookie("");
                H5Logger.logWarn("RenreNiaLoadBuilder", "cookie or agent creat without privacyInfo");
            }
            if (hasPrivacyTasks) {
                userAgentWithPrivacy = config.userAgentProvider.getUserAgent();
                cookiesWithPrivacy = config.cookieProvider.getCookie("");
                H5Logger.logWarn("RenreNiaLoadBuilder", "cookie or agent creat with privacyInfo");
            }
        } catch (Throwable e) {
            H5Logger.logError("RenreNiaLoadBuilder", "cookie or agent get error, commit fail");
            H5Logger.logExceptionError("RenreNiaLoadBuilder", e);
            return;
        }
        // Each list runs only if its feature flag is still on at this point.
        if (RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
            // 执行首页预加载任务
            for (Runnable task : indexPreloadTasks) {
                task.run();
            }
        }
        if (RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
            // clearAll is called before the parallel tasks start, and only when parallel load is
            // enabled.
            RenreNiaApiSyncLoadTool.clearAll();
            // 执行并行加载
            for (Runnable task : preloadTasks) {
                task.run();
            }
        }
    }

    /**
     * A commit that is dropped when the previous commit, throttled or not, was less than 1000 ms
     * earlier.
     */
    public final void commitThrottled() {
        commitInternal(true);
    }


    /**
     * Queues a PreloadRequestTask for page openUrl and resource resUrl in the parallel list; an
     * empty URL or disabled parallel load adds nothing, and each check leaves the do-while(false)
     * through break.
     */
    protected final void addSyncLoadTask(String openUrl, String resUrl, boolean withPrivacyInfo) {
        do {
            if (TextUtils.isEmpty(openUrl) || TextUtils.isEmpty(resUrl)) {
                break;
            }
            if (!RenreNiaConfigStore.getInstance().isParallelLoadEnabled()) {
                break;
            }
            if (withPrivacyInfo) {
                hasPrivacyTasks = true;
            } else {
                hasNoPrivacyTasks = true;
            }
            preloadTasks.add(new PreloadRequestTask(this, openUrl, resUrl, withPrivacyInfo));
        } while (false);
    }


}
