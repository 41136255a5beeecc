/*
 * Handles the result of one index-page byte fetch started by IndexPreLoadTool's handler. A
 * non-empty body is first recorded with RedirectRiskControl. When the response's success flag is
 * true, it is only logged. Otherwise the body's SHA-256 is checked against the allowed hashes: a
 * match is cached with its headers, the retry count is reset and label 24 is reported. A mismatch
 * or empty body removes the entry and counts a retry, and only a mismatch reports label 16.
 */
package app.selmelio;

import android.text.TextUtils;

import web.cache.CachedResponse;
import app.util3.H5Logger;
import app.util3.ViewUtils;
import app.network.request.BaseResponse;
import app.network.request.ByteResponse;
import app.network.request.ResultCallback;
import app.resources.TurboReporter;
import app.riskcontrol.RedirectRiskControl;
import pelvazo.RenreNiaConfig;

import java.util.ArrayList;

final class IndexPreloadCallback implements ResultCallback {
    /**
     * Expected SHA-256 hex digests; also stored as the cached entry's URL list, which startPreload
     * compares with a rule's paths.
     */
    final ArrayList allowedHashes;
    final String indexUrl;
    final String url;

    IndexPreloadCallback(ArrayList allowedHashes, String openUrl, String indexUrl) {
        this.url = openUrl;
        this.indexUrl = indexUrl;
        this.allowedHashes = allowedHashes;
    }

    @Override
    public final void onResult(BaseResponse baseResponse) {
        ByteResponse byteResponse = (ByteResponse) baseResponse;
        byte[] data = byteResponse.bytes;
        String openUrl = this.url;
        String targetUrl = this.indexUrl;
        if (data != null && data.length > 0) {
            boolean success = byteResponse.success;
            RedirectRiskControl.recordDangerIndex(openUrl, success);
            // A true success flag ends handling here: nothing is cached or removed, and the retry
            // count is unchanged.
            if (success) {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug("IndexPreLoadTool", "index预加载 错误 openurl = [" + openUrl + "] indexUrl = [" + targetUrl + "]  发生过重定向 " + com.drakeet.multitype.b_2.b());
                    return;
                }
                H5Logger.logDebug("IndexPreLoadTool", "index isRedirected");
                return;
            }
            String sha256Hex = ViewUtils.sha256Hex(data);
            // An empty digest counts as a mismatch, just like a digest missing from the list.
            if (TextUtils.isEmpty(sha256Hex) || !this.allowedHashes.contains(sha256Hex)) {
                IndexPreLoadTool.incrementRetry(targetUrl);
                // Any older entry is dropped, so hasPreloaded reports false for this URL after a
                // mismatch.
                IndexPreLoadTool.preloadCache.remove(targetUrl);
                TurboReporter.reportEventWithLabel("16", targetUrl);
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug("IndexPreLoadTool", "index预加载 错误 size = " + (data.length / 1024) + "KB openurl = [" + openUrl + "] indexUrl = [" + targetUrl + "] real sha256: " + sha256Hex + " time = " + com.drakeet.multitype.b_2.b());
                    return;
                }
                H5Logger.logDebug("IndexPreLoadTool", "index preload error");
                return;
            }
            CachedResponse cachedResponse = new CachedResponse();
            cachedResponse.setHeaders(byteResponse.headers);
            cachedResponse.setData(data);
            cachedResponse.setUrls(this.allowedHashes);
            IndexPreLoadTool.preloadCache.put(targetUrl, cachedResponse);
            // Reset only after the entry is stored, so the next rule pass sees both the data and a
            // zero count.
            IndexPreLoadTool.resetRetry(targetUrl);
            TurboReporter.reportEventWithLabel("24", targetUrl);
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("IndexPreLoadTool", "index预加载 成功 size = " + (data.length / 1024) + "KB openurl = [" + openUrl + "] indexUrl = [" + targetUrl + "] real sha256: " + sha256Hex + " time = " + com.drakeet.multitype.b_2.b());
                return;
            }
            H5Logger.logDebug("IndexPreLoadTool", "index preload success");
            return;
        }
        // A null or empty body gets the same cleanup as a hash mismatch, but no event is reported.
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("IndexPreLoadTool", "index预加载 数据获取失败 清理映射和缓存 openurl = [" + openUrl + "] indexUrl = [" + targetUrl + "]");
        }
        IndexPreLoadTool.incrementRetry(targetUrl);
        IndexPreLoadTool.preloadCache.remove(targetUrl);
    }
}
