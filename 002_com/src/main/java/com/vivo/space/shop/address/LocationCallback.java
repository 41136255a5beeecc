/*
 * Turns a region-detail response into the displayed region. Province, city and area are formatted
 * into one address string, which is stored on the activity and shown in the region text view.
 * onRegionChanged is then called. Failures are only logged.
 */
package com.vivo.space.shop.address;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.tipshelper.util.AddressUtils;

import shop.network2.BaseShopCallback;
import app.map.location.RegionDetailResponse;
import retrofit2.Call;
import retrofit2.Response;

final class LocationCallback extends BaseShopCallback<RegionDetailResponse> {
    final CreateNewAddressActivity activity;

    LocationCallback(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * the method callback when request failed
     */
    @Override
    public void onFailed(final Response response, final Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append("onLocationGet error:");
        if (t != null) {
            sb.append(t.getMessage());
        }
        LogUtils.error("CreateNewAddressActivity", sb.toString());
    }

    /**
     * the method callback when request sucess
     */
    @Override
    public void onSuccess(final Call<RegionDetailResponse> call, final Response<RegionDetailResponse> response) {
        RegionDetailResponse regionDetailResponse = response.body();
        // Without region info nothing is updated, so the previously shown address remains.
        if (regionDetailResponse.getRegionInfo() != null) {
            String address = AddressUtils.formatAddress(regionDetailResponse.getRegionInfo().getProvince(),
                    regionDetailResponse.getRegionInfo().getCity(),
                    regionDetailResponse.getRegionInfo().getArea());
            CreateNewAddressActivity.setRegionAddress(activity, address);
            // The text view reads the value back from the activity, so the view and the stored
            // address match before onRegionChanged runs.
            CreateNewAddressActivity.getRegionTextView(activity).setText(CreateNewAddressActivity.getRegionAddress(activity));
            CreateNewAddressActivity.onRegionChanged(activity);
        }
    }
}
