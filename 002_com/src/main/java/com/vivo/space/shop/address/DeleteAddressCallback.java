/*
 * Receives the server result of deleting the address at one list position on the management
 * screen. Both outcomes dismiss the activity's progress dialog. Failure logs the error and shows
 * any server message. Success removes the item locally, checks the empty state, plays a delete
 * sound and shows a success toast. The position is the one captured when the callback was built,
 * so the removal assumes the list order has not changed since the request.
 */
package com.vivo.space.shop.address;

import com.vivo.space.shop.R;
import android.text.TextUtils;

import app.net.BaseServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import app.anim.DeleteRingtonePlayer;
import com.vivo.space.lib.utils.LogUtils;
import messagecenter.UnreadJsonUtils;
import shop.network2.BaseShopCallback;

import retrofit2.Call;
import retrofit2.Response;

final class DeleteAddressCallback extends BaseShopCallback<BaseServerBean> {
    final ManageAddressActivity activity;
    final int position;

    DeleteAddressCallback(ManageAddressActivity manageAddressActivity, int i) {
        this.activity = manageAddressActivity;
        this.position = i;
    }

    @Override // shop.network2.BaseShopCallback
    public final void onFailed(Response response, Throwable th) {
        LogUtils.error("ManageAddressActivity", "onDeleteAddressInfo error:" + (th != null ? th.getMessage() : ""));
        ManageAddressActivity manageAddressActivity = this.activity;
        manageAddressActivity.mProgressDialog.dismiss();
        // The server message is shown only when a response body exists and its message is
        // non-empty; a failure with no response only writes the log.
        if (response != null && response.body() != null && !TextUtils.isEmpty(((BaseServerBean) response.body()).getMsg())) {
            UnreadJsonUtils.showToast(((BaseServerBean) response.body()).getMsg());
        }
    }

    @Override // shop.network2.BaseShopCallback
    public final void onSuccess(Call<BaseServerBean> call, Response<BaseServerBean> response) {
        ManageAddressActivity manageAddressActivity = this.activity;
        manageAddressActivity.mProgressDialog.dismiss();
        // The default flag is read before the item is removed; deleting the default address resets
        // the selected index to -1 so no row stays marked.
        if (((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(this.position)).isDefault()) {
            ManageAddressActivity.setSelectedIndex(manageAddressActivity, -1);
        }
        ManageAddressActivity.getAddressList(manageAddressActivity).remove(this.position);
        ManageAddressActivity.getAdapter(manageAddressActivity).notifyDataSetChanged();
        ManageAddressActivity.checkEmptyState(manageAddressActivity);
        // The sound player is created on the first successful delete and reused by later ones.
        if (ManageAddressActivity.getPendingTask(manageAddressActivity) == null) {
            ManageAddressActivity.setPendingTask(manageAddressActivity, new DeleteRingtonePlayer(0));
        }
        ManageAddressActivity.getPendingTask(manageAddressActivity).playDeleteRingtone();
        UnreadJsonUtils.showToastResId(R.string.vivoshop_address_delete_success);
    }
}
