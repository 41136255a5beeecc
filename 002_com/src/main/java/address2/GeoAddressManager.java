/*
 * A process-wide singleton that caches a geo info string and a hot-area address list, which
 * AddressSelector reads. initGeoAddressInfo runs one load at a time. A pool thread fills geoInfo
 * from the bundled asset and then requests the address info, whose callback may overwrite it.
 * Meanwhile the hot-area request is enqueued from the calling thread, and its result is stored by
 * HotAreaCallback.
 */
package address2;

import android.text.TextUtils;

import app.threading.AppThreadPool;

import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

import shop.network.ShopRetrofit;

public final class GeoAddressManager {
    private static GeoAddressManager instance = new GeoAddressManager();
    private String geoInfo = "";
    /**
     * Set before a load starts and cleared only on AddressInfoCallback's failure paths. After a
     * successful address-info response it stays true, so later initGeoAddressInfo calls return at
     * once.
     */
    private transient boolean loading = false;
    private AddressListResponse addressData;

    /**
     * Package-level hooks that AddressInfoCallback uses to write the manager's state from the
     * network callback.
     */
    static void setGeoInfo(GeoAddressManager manager, String geoInfo) {
        manager.geoInfo = geoInfo;
    }

    static void resetLoading(GeoAddressManager manager) {
        manager.loading = false;
    }

    public static GeoAddressManager getInstance() {
        return instance;
    }

    public String getGeoInfo() {
        return this.geoInfo;
    }

    public AddressListResponse getAddressData() {
        return this.addressData;
    }

    public void initGeoAddressInfo() {
        if (this.loading) {
            return;
        }
        LogUtils.info("GeoAddressManager", "initGeoAddressInfoInActivity");
        this.loading = true;
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GeoAddressManager manager = GeoAddressManager.this;
                // The asset is read before the request is enqueued, so the asset text serves as
                // geoInfo until the response replaces it.
                loadAddressInfo(manager);
                ShopRetrofit.retrofit.create(AddressApiService.class).getAddressInfo().enqueue(new AddressInfoCallback(manager));
            }
        });
        ShopRetrofit.retrofit.create(AddressApiService.class).getHotAreaInfo().enqueue(new HotAreaCallback(this));
    }

    /**
     * True for null or empty, which includes the case where the asset could not be read and no
     * response has arrived.
     */
    public boolean isGeoInfoEmpty() {
        return TextUtils.isEmpty(this.geoInfo);
    }

    public void setAddressData(AddressListResponse addressData) {
        this.addressData = addressData;
    }

    // Reads the bundled address data; falls back to an empty string when the asset can't be read.
    static void loadAddressInfo(GeoAddressManager manager) {
        BufferedSource source = null;
        String decode;
        try {
            InputStream input = BaseApplication.getInstance().getResources().getAssets().open("addressinfo.json");
            source = Okio.buffer(Okio.source(input));
            decode = source.readUtf8();
        } catch (IOException e) {
            LogUtils.error("GeoAddressManager", e.getMessage());
            decode = "";
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException exception) {
                    LogUtils.error("GeoAddressManager", "finally close cause IOException:" + exception.getMessage());
                }
            }
        }
        manager.geoInfo = decode;
    }
}
