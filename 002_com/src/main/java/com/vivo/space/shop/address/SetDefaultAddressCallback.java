/*
 * Receives the server result of toggling the default flag on one address in the management list.
 * The callback carries the address and its list position. Success flips the local default flags to
 * match and moves the selected index, while failure only restores the UI. Both paths dismiss the
 * progress dialog, clear the gray overlay on the row at the current position and refresh the whole
 * adapter. Success also saves the toggled address's id as the top-position address.
 */
package com.vivo.space.shop.address;

import android.text.TextUtils;

import com.vivo.space.component.address.history.AddressSelectStrategyHelper;
import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.lib.utils.LogUtils;
import messagecenter.UnreadJsonUtils;
import shop.network2.BaseShopCallback;

import retrofit2.Call;
import retrofit2.Response;

final class SetDefaultAddressCallback extends BaseShopCallback<CreateOrUpdateServerBean> {
    final ReceivingAddressListBean.UserAddressBean address;
    final ManageAddressActivity activity;
    final int position;

    SetDefaultAddressCallback(ManageAddressActivity manageAddressActivity, ReceivingAddressListBean.UserAddressBean userAddressBean, int i) {
        this.activity = manageAddressActivity;
        this.address = userAddressBean;
        this.position = i;
    }

    @Override // shop.network2.BaseShopCallback
    public final void onFailed(Response response, Throwable th) {
        LogUtils.error("ManageAddressActivity", "onUpdateDefaultAddress error:" + (th != null ? th.getMessage() : ""));
        ManageAddressActivity manageAddressActivity = this.activity;
        manageAddressActivity.mProgressDialog.dismiss();
        // Failure leaves every default flag untouched; the overlay reset is skipped when the
        // current position lies past the list, and a toast appears only when the body carries a
        // message.
        if (ManageAddressActivity.getCurrentPosition(manageAddressActivity) < ManageAddressActivity.getAddressList(manageAddressActivity).size()) {
            ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(ManageAddressActivity.getCurrentPosition(manageAddressActivity))).setShowGrayLayout(false);
        }
        ManageAddressActivity.getAdapter(manageAddressActivity).notifyDataSetChanged();
        if (response != null && response.body() != null && !TextUtils.isEmpty(((CreateOrUpdateServerBean) response.body()).getMsg())) {
            UnreadJsonUtils.showToast(((CreateOrUpdateServerBean) response.body()).getMsg());
        }
    }

    @Override // shop.network2.BaseShopCallback
    public final void onSuccess(Call<CreateOrUpdateServerBean> call, Response<CreateOrUpdateServerBean> response) {
        ManageAddressActivity manageAddressActivity = this.activity;
        manageAddressActivity.mProgressDialog.dismiss();
        ReceivingAddressListBean.UserAddressBean userAddressBean = this.address;
        // isDefault is read from the captured address before any flag changes, so it tells which
        // way the toggle went. Example: the default is at index 2 and the user taps index 5; index
        // 2 becomes "false", the selected index becomes 5, and index 5 becomes "true". Tapping
        // index 5 again sets it to "false" and the selected index to -1, which leaves no default.
        boolean isDefault = userAddressBean.isDefault();
        int i = this.position;
        if (isDefault) {
            ManageAddressActivity.setSelectedIndex(manageAddressActivity, -1);
            ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(i)).setIsDefault("false");
        } else {
            // A negative selected index means no row is currently default, so no old flag needs
            // clearing.
            if (ManageAddressActivity.getSelectedIndex(manageAddressActivity) >= 0) {
                ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(ManageAddressActivity.getSelectedIndex(manageAddressActivity))).setIsDefault("false");
            }
            ManageAddressActivity.setSelectedIndex(manageAddressActivity, i);
            ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(i)).setIsDefault("true");
        }
        if (ManageAddressActivity.getCurrentPosition(manageAddressActivity) < ManageAddressActivity.getAddressList(manageAddressActivity).size()) {
            ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(ManageAddressActivity.getCurrentPosition(manageAddressActivity))).setShowGrayLayout(false);
        }
        ManageAddressActivity.getAdapter(manageAddressActivity).notifyDataSetChanged();
        // The saved id is always the toggled address's, whether it was just made default or just
        // unset.
        AddressSelectStrategyHelper.saveTopPositionAddress(userAddressBean.getId());
    }
}
