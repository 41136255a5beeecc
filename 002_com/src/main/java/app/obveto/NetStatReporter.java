/*
 * Reports the outcome of requests to a fixed list of endpoints by sending a second request
 * carrying the stat fields. reportStat strips the query string, looks for an exact match in
 * whiteUrls, and on a match builds a parameter map and runs a new NetConnectTask with no listener.
 */
package app.obveto;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.HashMap;

public final class NetStatReporter {
    private static ResettableLazy<NetStatReporter> instance = new ResettableLazy<NetStatReporter>() {
        @Override
        protected final NetStatReporter create() {
            return new NetStatReporter();
        }
    };
    /**
     * Matched exactly, scheme and path included; the stats endpoint itself is not listed, so the
     * report request's own callback never triggers another report.
     */
    private static final String[] whiteUrls = new String[]{"https://shop.example/v3/home/index", "https://forum.example/recommend/homeRecommend", "https://forum.example/api/community/client/forum/list", "https://shop.example/storeService/near/getStoreInfo", "https://service.example/care/maodun/home/queryAllCareInfos", "https://shop.example/search/v2/product", "https://forum.example/api/community/client/search", "https://shop.example/memberAPI/store/getStoreByLocation", "https://shop.example/search/associationalWord"};

    public static NetStatReporter getInstance() {
        return (NetStatReporter) instance.get();
    }

    public static void reportStat(String url, String error, int code, boolean success) {
        String statUrl;
        if (TextUtils.isEmpty(url)) {
            statUrl = "";
        } else {
            int indexOf = url.indexOf("?");
            if (indexOf != -1) {
                url = url.substring(0, indexOf);
            }
            statUrl = url;
        }
        // Only requests to the listed URLs are reported
        for (String whiteUrl : whiteUrls) {
            if (whiteUrl.equals(statUrl)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("cfrom", "1235");
                hashMap.put("statSource", statUrl);
                hashMap.put("status", String.valueOf(code));
                hashMap.put("type", success ? "1" : "0");
                hashMap.put("error", error);
                NetConnectTask netConnectTask = new NetConnectTask(BaseApplication.getInstance(), "https://stats.example/flyHeart", hashMap);
                netConnectTask.execute();
                return;
            }
        }
    }
}
