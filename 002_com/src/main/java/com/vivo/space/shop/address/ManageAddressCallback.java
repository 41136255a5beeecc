/*
 * Loads the user's saved addresses into the manage-address screen. On success it saves the first
 * non-empty city as the default receiver city, appends all addresses to the activity's list, and
 * refreshes the adapter and load view. A missing or empty list shows the empty state instead. A
 * failure shows a network-exception message, whose listener fills in the error view, and hides the
 * create button; success makes the button visible again. Code 601 registers an account listener on
 * the activity.
 */
package com.vivo.space.shop.address;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.R;

import app.util3.FileIoUtil;
import shop.network2.BaseShopCallback;
import retrofit2.Call;
import retrofit2.Response;

final class ManageAddressCallback extends BaseShopCallback<ReceivingAddressListBean> {
    final ManageAddressActivity activity;

    ManageAddressCallback(ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCode601() {
        // This only registers the listener; the load state and the create button are left
        // unchanged here.
        activity.registerAccountListener();
    }

    @Override
    public void onFailed(final Response response, final Throwable t) {
        // A finishing activity is skipped, so no views are updated while it closes.
        if (!activity.isFinishing()) {
            // Both views must exist, because ManageAddressExceptionListener later writes to the
            // load view and the button is hidden here.
            if (ManageAddressActivity.getLoadView(activity) != null && ManageAddressActivity.getCreateButton(activity) != null) {
                FileIoUtil.showNetExceptionMessage(new ManageAddressExceptionListener(this));
                ManageAddressActivity.getCreateButton(activity).setVisibility(View.GONE);
            } else {
                LogUtils.error("ManageAddressActivity", "onFailView null");
            }
        }
    }

    @Override
    public void onSuccess(final Call<ReceivingAddressListBean> call, final Response<ReceivingAddressListBean> response) {
        ReceivingAddressListBean userAddress = response.body();
        if (userAddress != null && userAddress.getData() != null && !userAddress.getData().isEmpty()) {
            // Only the first entry with a non-empty city is saved, e.g. entries with cities "",
            // "Shenzhen", "Xi'an" store "Shenzhen" and the loop stops.
            for (int i = 0; i < userAddress.getData().size(); i++) {
                ReceivingAddressListBean.UserAddressBean userAddressBean = userAddress.getData().get(i);
                if (userAddressBean != null && !TextUtils.isEmpty(userAddressBean.getCity())) {
                    LogUtils.debug("ManageAddressActivity", "getPersonAddressInfo and request city success city = " + userAddressBean.getCity());
                    String city = userAddressBean.getCity();
                    if (!TextUtils.isEmpty(city)) {
                        SettingPreferences.getInstance().putString("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY", city);
                    }
                    break;
                }

            }

            // addAll appends to whatever the activity's list already holds.
            ManageAddressActivity.getAddressList(activity).addAll(userAddress.getData());
            ManageAddressActivity.getAdapter(activity).notifyDataSetChanged();
            ManageAddressActivity.getLoadView(activity).setLoadState(LoadState.SUCCESS);
        } else {
            ManageAddressActivity.getLoadView(activity).setEmptyText(R.string.vivoshop_address_lack_prompt);
            ManageAddressActivity.getLoadView(activity).setLoadState(LoadState.EMPTY);
        }
        // This runs for both the filled and the empty outcome, so a button hidden by an earlier
        // failure reappears.
        if (ManageAddressActivity.getCreateButton(activity) != null && ManageAddressActivity.getCreateButton(activity).getVisibility() != View.VISIBLE) {
            ManageAddressActivity.getCreateButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
