/*
 * Requests the province and city location list for the experience store header and writes a
 * location string to the page cache. requestLocations acts only for the store-location cache key
 * and a non-null header, builds a signed GET URL and runs a network task whose callback holds this
 * helper and the header; saveLocation writes under that same key.
 */
package shop.store;

import android.text.TextUtils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.ic.space.Wave;
import com.vivo.space.forum.share.fragment.ObjectCallbackAdapter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.shop.experiencestore.ExperienceStoreHeader;

import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.pagecache.PageCache;
import app.util.AppUtils;

public final class StoreLocationHelper {
    private static final byte[] lock = new byte[0];
    private final StoreLocationParser parser = new StoreLocationParser();

    public static void requestLocations(StoreLocationHelper storeLocationHelper, ExperienceStoreHeader header, String storeUrl, String cacheKey) {
        // Any other cache key, or a null header, returns without sending a request.
        if (!TextUtils.equals("address_selector_store_location", cacheKey)) {
            return;
        }
        if (header == null) {
            return;
        }
        // An empty or null store URL leaves the header's current value unchanged.
        if (!TextUtils.isEmpty(storeUrl)) {
            header.setStoreUrl(storeUrl);
        }
        AppUtils.getInstance().getClass();
        String url = NetRequestUtils.buildUrlWithParams("https://api.example/storeService/provinceCity/locationInfo",
                NetRequestUtils.getCommonParams(BaseApplication.getInstance()));
        AppUtils.getInstance().getClass();
        // The sign value is computed over the complete unsigned URL including its common params,
        // so params added after this point would not be covered.
        String signedUrl = androidx.concurrent.futures.a_2.b(url, "&sign=",
                Wave.getValueForGetRequest(BaseApplication.getInstance(), url));
        NetConnectTask netConnectTask = new NetConnectTask(AppContext.getApplication(), new ObjectCallbackAdapter(storeLocationHelper, header), storeLocationHelper.parser, signedUrl, null);
        netConnectTask.setParser(new PassthroughProcessor());
        netConnectTask.execute();
    }

    public static void saveLocation(String location) {
        // The static lock serializes writes across all instances; empty or null strings are never
        // saved.
        synchronized (lock) {
            if (!TextUtils.isEmpty(location)) {
                AppUtils.getInstance().getClass();
                PageCache.saveCache(BaseApplication.getInstance(), "address_selector_store_location", location);
            }
        }
    }
}
