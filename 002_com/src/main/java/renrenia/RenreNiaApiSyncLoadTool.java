/*
 * Starts GET, POST and index-page requests early and keeps each result in a SyncLoadResponse,
 * keyed by URL in one shared concurrent map that later code reads through getPending. Each load
 * puts an empty slot in the map before it sends the request. The callback fills the slot with body
 * and headers, or removes it on failure. Index loads also mark the slot ready on failure and
 * report redirect status to risk control. clearAll resets and empties every slot.
 */
package renrenia;

import android.text.TextUtils;

import com.drakeet.multitype.b_2;

import app.network.request.BaseResponse;
import app.network.request.RawResponse;
import app.network.request.RequestUtils;
import app.network.request.ResultCallback;
import app.riskcontrol.RedirectRiskControl;
import app.turbo.config.RenreNiaConfigStore;
import app.util3.H5Logger;
import web.cache.SyncLoadResponse;
import pelvazo.RenreNiaConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RenreNiaApiSyncLoadTool {
    /**
     * URL to response slot. Loading the same URL again replaces the slot, and a callback still in
     * flight then fills the newer slot, because it looks the slot up by URL.
     */
    private static final ConcurrentHashMap<String, SyncLoadResponse> pendingRequests = new ConcurrentHashMap<>();

    public static void loadApiGet( final String str, String referer, String origin, HashMap<String, String> headers) {
        // Both branches only log; the load goes ahead whether or not the config is available.
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载API get start : " + str);
        } else {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync api get load start ");
        }
        // A null or empty URL stores nothing and sends no request.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The slot is put in before the request is sent, so getPending can find it while the
        // request is in flight.
        pendingRequests.put(str, new SyncLoadResponse());
        RequestUtils.getAsync(str, referer, origin, headers, new ResultCallback() {
            @Override
            public void onResult(BaseResponse baseResponse) {
                BaseResponse result = baseResponse;
                RawResponse rawResponse = (RawResponse) result;
                // A null body drops the slot, so getPending returns null for this URL from then
                // on.
                if (rawResponse.body == null) {
                    pendingRequests.remove(str);
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync load api get fail");
                    return;
                }

                SyncLoadResponse syncLoadResponse = pendingRequests.get(str);
                // The slot may already be gone, through clearAll or removePending, before the
                // response arrives; the body is then thrown away.
                if (syncLoadResponse == null) {
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync load api get fail");
                    return;
                }

                syncLoadResponse.store(rawResponse.body, rawResponse.headers);
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载API 准备完成 url: " + str + " time = " + b_2.b());
                } else {
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync api load api get end");
                }
            }
        });
    }

    /**
     * Same flow as loadApiGet, except that map is sent as the POST parameters through postAsync.
     */
    public static void loadApiPost( final String str, String referer, String origin, HashMap<String, String> headers, HashMap<String, String> map) {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载API post start : " + str);
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "post参数 : " + map);
        } else {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync api post load start ");
        }
        if (TextUtils.isEmpty(str)) {
            return ;
        }
        pendingRequests.put(str, new SyncLoadResponse());
        RequestUtils.postAsync(str, map, referer, origin, headers, new ResultCallback() {
            @Override
            public void onResult(BaseResponse baseResponse) {
                BaseResponse result = baseResponse;
                RawResponse rawResponse = (RawResponse) result;
                if (rawResponse.body == null) {
                    pendingRequests.remove(str);
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync load api post fail");
                    return ;
                }

                SyncLoadResponse syncLoadResponse = pendingRequests.get(str);
                if (syncLoadResponse == null) {
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync load api post fail");
                    return ;
                }

                syncLoadResponse.store(rawResponse.body, rawResponse.headers);
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载API post 准备完成 url: " + str + " time = " + b_2.b());
                } else {
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync api load api post ok");
                }
            }
        });
    }

    /**
     * Unlike the API loads, the slot is looked up before the body is checked, and on each failure
     * path it is marked ready as well as removed.
     */
    public static void loadIndexGet( final String str,  String referer,  String origin,  HashMap<String, String> headers) {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载index get start : " + str);
        } else {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync index index load start ");
        }
        if (TextUtils.isEmpty(str)) {
            return ;
        }
        pendingRequests.put(str, new SyncLoadResponse());
        RequestUtils.getAsync(str, referer, origin, headers, new ResultCallback() {
            @Override
            public void onResult(BaseResponse baseResponse) {
                BaseResponse result = baseResponse;
                RawResponse rawResponse = (RawResponse) result;
                SyncLoadResponse syncLoadResponse = pendingRequests.get(str);
                // With no slot, the response is dropped and nothing is sent to risk control.
                if (syncLoadResponse == null) {
                    return ;
                }

                // waits until no other thread holds the response's lock
                synchronized (syncLoadResponse) {
                }
                // A null body marks the slot ready, then removes it from the map.
                if (rawResponse.body == null) {
                    syncLoadResponse.markReady();
                    pendingRequests.remove(str);
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync index get fail");
                    return ;
                }

                // Reached only when there is a body, and it records the result whether or not a
                // redirect happened.
                RedirectRiskControl.recordDangerIndex(str, rawResponse.success);
                // success carries RequestUtils.isRedirect, so false means a page served directly.
                if (!rawResponse.success) {
                    syncLoadResponse.store(rawResponse.body, rawResponse.headers);
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载index stream ok url: " + str + " time = " + b_2.b());
                    } else {
                        H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync index get ok");
                    }
                } else {
                    // A redirected page is not stored: the slot is marked ready and removed, so a
                    // later getPending finds nothing.
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载index " + str + "  发生过重定向 " + b_2.b());
                    } else {
                        H5Logger.logDebug("RenreNiaApiSyncLoadTool", "index isRedirected");
                    }
                    syncLoadResponse.markReady();
                    pendingRequests.remove(str);
                    H5Logger.logDebug("RenreNiaApiSyncLoadTool", "sync index get fail");
                }
            }
        });
    }

    /**
     * The condition only decides whether to log; the reset and clear below always run.
     */
    public static void clearAll() {
        ConcurrentHashMap<String, SyncLoadResponse> map = pendingRequests;
        // The single & evaluates both config checks every time, unlike &&.
        if (!map.isEmpty() && RenreNiaConfigStore.getInstance().isParallelLoadEnabled() & RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaApiSyncLoadTool", "并行加载 缓存清空");
        }
        for (Map.Entry<String, SyncLoadResponse> entry : map.entrySet()) {
            // Each slot is reset before the map is cleared, so code that still holds a slot sees
            // it reset.
            entry.getValue().reset();
        }
        map.clear();
    }

    /**
     * Returns null when no load is pending for the URL, or after one failed or was cleared.
     */
    public static SyncLoadResponse getPending(String url) {
        return pendingRequests.get(url);
    }

    public static void removePending(String url) {
        pendingRequests.remove(url);
    }
}
