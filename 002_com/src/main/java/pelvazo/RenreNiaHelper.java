/*
 * Static entry points that the host calls from web views, pages and push messages, forwarding to
 * the turbo module's managers. Most first check RenreNiaConfig.isInitialized and return early when
 * init has not run; putTurboData and removeTurboData skip that check and work on TurboCache
 * directly. createTemplate, start, prepareTemplate and onPageDestroy also assert the main thread
 * after the init check. The private started flag links start and onPageCreate, so the deep link
 * config request is posted at most once and never after start.
 */
package pelvazo;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.turbo.core.intercept.impl.OkhttpResCallLimitStack;
import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;
import com.vivo.turbo.core.template.WebTemplate;
import com.vivo.turbo.core.template.WebTemplateManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.coroutines.ResponseHandler;
import app.resources.ResHitRecordUtils;
import app.resources.TurboReporter;
import app.turbo.config.RenreNiaConfigStore;
import app.util3.H5Logger;
import app.util3.MainThreadChecker;
import app.util3.VivoBoostUtil;
import turbo.cache.TurboCache;
import turbo.cache.TurboData;
import web.intercept.WebRequestInfo;
import web.intercept.RenreNiaInterceptors;
import renrenia.RenreNiaApiSyncLoadTool;

public final class RenreNiaHelper {

    /**
     * Returns null in two cases, each reported as event "26" with its own record code: 14 when
     * init has not run, 15 when offscreen rendering is disabled in RenreNiaConfigStore.
     */
    public static WebTemplate createTemplate(FragmentActivity activity, String openUrl) {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            TurboReporter.sendEvent("26", openUrl,
                    WebTemplateManager.buildRecordJson(14, openUrl, ""));
            return null;
        }
        MainThreadChecker.checkMainThread();
        if (RenreNiaConfigStore.getInstance().isOffscreenRenderEnabled()) {
            return WebTemplateManager.getInstance().getTemplate(activity, openUrl);
        }
        TurboReporter.sendEvent("26", openUrl,
                WebTemplateManager.buildRecordJson(15, openUrl, ""));
        return null;
    }

    /**
     * 拦截请求，并且返回资源
     */
    public static <T> T interceptRequest(WebView view, WebResourceRequest request, String jsonStr) {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return null;
        }
        // The handler stays null, and the method returns null, when RenreNiaConfigStore reports
        // unavailable, when the interceptors return none, or when any exception is thrown while
        // building or intercepting; the exception is logged and swallowed. The final cast to the
        // caller's T is unchecked, so a wrong T fails at the call site.
        ResponseHandler handler = null;
        if (RenreNiaConfigStore.getInstance().isAvailable()) {
            try {
                String url = request.getUrl().toString();
                WebRequestInfo webRequestInfo = new WebRequestInfo(url, jsonStr, view, request); // 把参数放入webRequestInfo中
                handler = RenreNiaInterceptors.interceptRequest(webRequestInfo);
            } catch (Exception e) {
                H5Logger.logExceptionError("RenreNia", e);
            }
        }
        if (handler == null) {
            return null;
        }
        return (T) handler.getResponse();
    }

    /**
     * Reads RenreNiaConfigStore.isAvailable, not RenreNiaConfig.isAvailable, so the config's debug
     * flag has no effect here.
     */
    public static boolean isEnabled() {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return false;
        }
        return RenreNiaConfigStore.getInstance().isAvailable();
    }

    /**
     * 处理WebTurbo的push消息
     *
     * @param msgInfo push透传字段
     */
    public static void onPushMessage(String msgInfo) {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return;
        }
        JSONObject jsonObject = null;
        // Acts only when turbo_type is "turbo" and turbo_status is present. A status of 100 posts
        // an emergency update request, 400 a config update request, and 300 turns the global
        // switch off and enables permanent close; other statuses do nothing. Example:
        // {"turbo_type":"turbo","turbo_status":400} posts FROM_UPDATE_CONFIG. Malformed JSON or an
        // unreadable status is caught and logged.
        try {
            jsonObject = new JSONObject(msgInfo);
            if (jsonObject.has("turbo_type")) {
                String value = jsonObject.getString("turbo_type");
                if ("turbo".equals(value)) {
                    H5Logger.logDebug("RenreNia", "push arrive update mode");
                    if (!jsonObject.has("turbo_status")) {
                        return;
                    }
                    int status = jsonObject.getInt("turbo_status");
                    if (100 == status) {
                        RemoteConfigManager.getInstance().postRequest(RemoteConfigManager.RequestFrom.FROM_PUSH_UPDATE_EMERGENCY, null);
                    } else if (400 == status) {
                        RemoteConfigManager.getInstance().postRequest(RemoteConfigManager.RequestFrom.FROM_UPDATE_CONFIG, null);
                    } else if (300 == status) { // 永久关闭
                        H5Logger.logDebug("RenreNia", "push arrive close forever mode");
                        RenreNiaConfigStore.getInstance().setGlobalSwitch(false);
                        RenreNiaConfigStore.getInstance().enablePermanentClose();

                    }
                }
            }
        } catch (Exception e) {
            H5Logger.logExceptionError("RenreNia", e);
        }
    }

    /**
     * Invalid data is logged and dropped. In debug mode the existing entry is looked up before
     * put, because after the put it would always report an update; put replaces any entry with the
     * same mKey.
     */
    public static void putTurboData(@NonNull TurboData data) {
        if (data.isValid()) {
            RenreNiaConfig config = RenreNiaConfig.getInstance();
            if (config.debug) {
                if (TurboCache.getInstance().get(data.mKey) != null) {
                    H5Logger.logDebug("RenreNia", "putTurboData => update");
                } else {
                    H5Logger.logDebug("RenreNia", "putTurboData => new");
                }
            }
            TurboCache.getInstance().put(data.mKey, data);
            if (config.debug) {
                H5Logger.logDebug("RenreNia", "putTurboData =>" + data.toString());
            } else {
                H5Logger.logDebug("RenreNia", "putTurboData");
            }
        } else {
            H5Logger.logDebug("RenreNia", "putTurboData error");
        }
    }

    /**
     * Removes every cached entry whose mTag equals ownerCode; keys whose lookup returns null are
     * skipped.
     */
    public static void removeTurboData(@NonNull String ownerCode) {
        for (String key : TurboCache.getInstance().getKeys()) {
            TurboData data = TurboCache.getInstance().get(key); // 得到所有key对应的TurboData
            if (data != null && ownerCode.equals(data.mTag)) { // 要与指定的ownerCodeq一样才可以remove
                TurboCache.getInstance().remove(key);
            }
        }
    }

    /**
     * Set by start and by the first onPageCreate that finds the store available; while it is
     * false, that onPageCreate also posts the FROM_DEEPLINK request.
     */
    private static boolean started = false;

    /**
     * Posts FROM_INIT on every initialized call and holds the activity only through a weak
     * reference; setting started here only stops onPageCreate's deep link request.
     */
    public static void start(VivoSpaceTabActivity activity) {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return;
        }
        H5Logger.logDebug("RenreNia", "RenreNia start " + activity);
        MainThreadChecker.checkMainThread();
        started = true;
        RemoteConfigManager.getInstance().postRequest(RemoteConfigManager.RequestFrom.FROM_INIT, new WeakReference<>(activity));
    }

    /**
     * 可以提前给指定的openUrl提前预热/缓存template
     */
    public static void prepareTemplate(@NonNull String openUrl, WebTemplate.CreatFrom creatFrom) {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return;
        }
        H5Logger.logDebug("RenreNia", "templatePrepareByUrl openUrl = " + openUrl + " creatFrom = " + creatFrom);
        MainThreadChecker.checkMainThread();
        // Passes null for the activity and empty strings for the next two arguments; only openUrl
        // and creatFrom come from the caller.
        WebTemplateManager.getInstance().prepareTemplate(null, "", "", openUrl, true, creatFrom);
    }

    /**
     * Posts a config update only when now differs from getLoadIntervalMillis by more than 43200000
     * ms (12 * 60 * 60 * 1000) in either direction, recording now through setDurationLimit first.
     * Example: a stored 1,000,000 and a now of 44,200,001 differ by 43,200,001, so the update is
     * posted.
     */
    public static void checkUpdate() {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return;
        }
        long currTime = System.currentTimeMillis();
        if (Math.abs(currTime - RenreNiaConfigStore.getInstance().getLoadIntervalMillis()) > 43200000L) {
            RenreNiaConfigStore.getInstance().setDurationLimit(currTime);
            RemoteConfigManager.getInstance().postRequest(RemoteConfigManager.RequestFrom.FROM_UPDATE_CONFIG, null);
        }
    }

    /**
     * Logs before the init check and, unlike the other page hooks, asserts no thread. The perf
     * lock is taken only for a non-empty, even-length id array: 4 ids pass, while 3 or 0 do not.
     * The load builder is then committed only when the store is available.
     */
    public static void onPageCreate(String url) {
        H5Logger.logDebug("RenreNia", "web page create");
        RenreNiaConfig config = RenreNiaConfig.getInstance();
        if (!config.isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            H5Logger.logDebug("RenreNia", "web page create noinit");
            return;
        }
        if (RenreNiaConfigStore.getInstance().getListenerRegistry().isEnabled()) {
            int[] perf = RenreNiaConfigStore.getInstance().getListenerRegistry().getIds();
            if (perf != null && perf.length != 0 && perf.length % 2 == 0) {
                // 页面创建时激活性能模式
                VivoBoostUtil.getInstance(config.app).acquirePerfLock(perf);
            }
        }
        if (RenreNiaConfigStore.getInstance().isAvailable()) {
            RenreNiaLoadBuilder builder = new RenreNiaLoadBuilder(url);
            builder.commit();
            if (!started) {
                started = true;
                RemoteConfigManager.getInstance().postRequest(RemoteConfigManager.RequestFrom.FROM_DEEPLINK, null);
            }
        }
    }

    /**
     * WebTurbo模块Web页面销毁回调。
     */
    public static void onPageDestroy(ViewGroup view) {
        if (!RenreNiaConfig.getInstance().isInitialized()) { // 防止未初始化WebTurbo配置项就进行调用
            return;
        }
        H5Logger.logDebug("RenreNia", "webpage destory");
        MainThreadChecker.checkMainThread();
        // A null view skips only the cancel of calls tagged with the view's hash code string;
        // clearAll and the record flush run on every initialized call.
        if (view != null) {
            OkhttpResCallLimitStack.getInstance().cancel(String.valueOf(view.hashCode()));
        }
        RenreNiaApiSyncLoadTool.clearAll();
        ResHitRecordUtils.flushAllRecords();
    }

}
