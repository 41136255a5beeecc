/*
 * Handles the response of a receiving-address request by saving the city of the first address that
 * has one under a default-receiver-city preference key. A successful response records the current
 * time under a modify-time key first, even when the address list is empty or unusable.
 * Token-invalid and failed responses are only logged and leave both preferences untouched.
 */
package com.vivo.space.web;

import android.text.TextUtils;

import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import shop.network.ShopCallback;

import retrofit2.Call;
import retrofit2.Response;

final class CityAddressCallback extends ShopCallback<ReceivingAddressListBean> {
    private static final String LOG_TAG = "WebActivity";

    @Override
    public final void onTokenInvalid() {
        LogUtils.d(LOG_TAG, "getPersonAddressInfo and request city dealWithBadToken");
    }

    @Override
    public final void onFailureResponse(Response errorResponse, Throwable t) {
        LogUtils.d(LOG_TAG, "getPersonAddressInfo and request city failed");
    }

    @Override
    public final void onSuccessResponse(Call<ReceivingAddressListBean> call,
            Response<ReceivingAddressListBean> response) {
        try {
            // Written before the body is inspected, so a null or empty list still updates the
            // timestamp while the stored city stays as it was.
            SettingPreferences.getInstance().putLong(
                    "com.vivo.space.ikey.DEFAULT_RECEIVER_CITY_MODIFY_TIME",
                    System.currentTimeMillis());
            ReceivingAddressListBean responseBean = response.body();
            if (responseBean == null || responseBean.getData() == null
                    || responseBean.getData().isEmpty()) {
                return;
            }

            // Stops at the first entry with a non-empty city: for the list [null, city "", city
            // "A", city "B"], the first two are skipped and "A" is stored.
            for (int i = 0; i < responseBean.getData().size(); i++) {
                ReceivingAddressListBean.UserAddressBean address =
                        (ReceivingAddressListBean.UserAddressBean) responseBean.getData().get(i);
                if (address == null || TextUtils.isEmpty(address.getCity())) {
                    continue;
                }
                LogUtils.d(LOG_TAG, "getPersonAddressInfo and request city success city = "
                        + address.getCity());
                String cityValue = address.getCity();
                if (TextUtils.isEmpty(cityValue)) {
                    return;
                }
                SettingPreferences.getInstance().putString(
                        "com.vivo.space.ikey.DEFAULT_RECEIVER_CITY",
                        cityValue);
                return;
            }
        } catch (Exception e) {
            // Any failure while reading the body, including a list element that is not a
            // UserAddressBean, ends here and leaves the stored city unchanged.
            LogUtils.e(LOG_TAG, "getPersonAddressInfo error = ", e);
        }
    }
}
