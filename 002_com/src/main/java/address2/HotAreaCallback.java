/*
 * Handles the hot-area request. A failure is only logged, and a success replaces
 * GeoAddressManager's address data only when the area list is non-empty.
 */
package address2;

import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import shop.network.ShopCallback;

final class HotAreaCallback extends ShopCallback<AddressListResponse> {
    final GeoAddressManager manager;

    HotAreaCallback(GeoAddressManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailureResponse(Response response, Throwable t) {
        String msg = "";
        if (t != null) {
            msg = t.getMessage();
        }
        LogUtils.error("GeoAddressManager", "getHotAreaInfo onFailure:" + msg);
    }

    @Override
    public void onSuccessResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
        AddressListResponse data = response.body();
        // An empty or missing list leaves the previous data, possibly null, in place.
        if (data != null && data.getAreas() != null && !data.getAreas().isEmpty()) {
            this.manager.setAddressData(data);
        }
    }
}
