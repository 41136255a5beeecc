/*
 * Handles the region-list response for the new-address screen. A non-empty list replaces the
 * activity's region items, records the tag given at construction and refreshes the list adapter.
 * It then shows the region list in place of the detail and bottom areas. Failures are only logged,
 * so the screen stays as it was.
 */
package com.vivo.space.shop.address;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import shop.network2.BaseShopCallback;
import app.map.location.RegionListResponse;
import retrofit2.Call;
import retrofit2.Response;

final class AddressListCallback extends BaseShopCallback<RegionListResponse> {
    final String tag;
    final CreateNewAddressActivity activity;

    AddressListCallback(CreateNewAddressActivity activity, String tag) {
        this.activity = activity;
        // The tag reaches the activity only together with a successful, non-empty load, so a
        // failed or empty load leaves both the previous tag and the previous items in place.
        this.tag = tag;
    }

    /**
     * the method callback when request failed
     */
    @Override
    public void onFailed(final Response response, final Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(" error:");
        // A null throwable logs just " error:" with no message.
        if (t != null) {
            sb.append(t.getMessage());
        }
        LogUtils.error("CreateNewAddressActivity", sb.toString());
    }

    /**
     * the method callback when request sucess
     */
    @Override
    public void onSuccess(final Call<RegionListResponse> call, final Response<RegionListResponse> response) {
        RegionListResponse regionListResponse = response.body();
        if (regionListResponse.getRegionList() != null && !regionListResponse.getRegionList().isEmpty()) {
            // Clearing before addAll replaces the items instead of appending, so loading the same
            // level twice does not duplicate entries.
            CreateNewAddressActivity.getRegionItems(activity).clear();
            CreateNewAddressActivity.getRegionItems(activity).addAll(regionListResponse.getRegionList());
            CreateNewAddressActivity.setRegionTag(activity,tag);
            CreateNewAddressActivity.getRegionRecyclerView(activity).getAdapter().notifyDataSetChanged();
            CreateNewAddressActivity.getRegionListLayout(activity).setVisibility(View.VISIBLE);
            CreateNewAddressActivity.getDetailAddressLayout(activity).setVisibility(View.GONE);
            CreateNewAddressActivity.getBottomLayout(activity).setVisibility(View.GONE);
        }
    }
}
