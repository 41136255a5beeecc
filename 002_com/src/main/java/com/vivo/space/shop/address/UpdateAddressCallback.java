/*
 * Handles the server response to saving a created or edited address. Both failure and success
 * dismiss the loading dialog, and a forbidden response shows its own toast. Failure shows the
 * server message when there is one and logs the error. Success calls onSaveFinished and, if an
 * address comes back, records its id, shows a create or edit toast and finishes with RESULT_OK
 * carrying the address.
 */
package com.vivo.space.shop.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.space.component.address.history.AddressSelectStrategyHelper;
import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.R;

import shop.network2.BaseShopCallback;
import retrofit2.Call;
import retrofit2.Response;
import messagecenter.UnreadJsonUtils;

final class UpdateAddressCallback extends BaseShopCallback<CreateOrUpdateServerBean> {
    final CreateNewAddressActivity activity;

    UpdateAddressCallback(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpForbidden() {
        UnreadJsonUtils.showToastResId(R.string.vivoshop_address_forbidden_error);
    }

    @Override
    public void onFailed(final Response response, final Throwable t) {
        CreateNewAddressActivity.getLoadingDialog(activity).dismiss();
        // The message toast needs a response, a body and a non-empty msg; otherwise the failure is
        // only logged.
        if (response != null && response.body() != null && !TextUtils.isEmpty(((CreateOrUpdateServerBean) response.body()).getMsg())) {
            UnreadJsonUtils.showToast(((CreateOrUpdateServerBean) response.body()).getMsg());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("updateReceivceAddress onFailure");
        if (t != null) {
            sb.append(t.getMessage());
        }
        LogUtils.error("CreateNewAddressActivity", sb.toString());
    }

    @Override
    public void onSuccess(final Call<CreateOrUpdateServerBean> call, final Response<CreateOrUpdateServerBean> response) {
        CreateNewAddressActivity.getLoadingDialog(activity).dismiss();
        // onSaveFinished runs before the body is checked, so it happens even when no address comes
        // back, and in that case the activity stays open.
        CreateNewAddressActivity.onSaveFinished(activity);
        CreateOrUpdateServerBean createOrUpdateServerBean = response.body();

        if (createOrUpdateServerBean.getUserAddress() != null) {
            // The saved address id goes to saveTopPositionAddress before the toast and the result
            // are set.
            AddressSelectStrategyHelper.saveTopPositionAddress(createOrUpdateServerBean.getUserAddress().getId());
            if (CreateNewAddressActivity.isEditMode(activity)) {
                UnreadJsonUtils.showToastResId(R.string.vivoshop_address_edit_success);
            } else {
                UnreadJsonUtils.showToastResId(R.string.vivoshop_address_create_success);
            }
            ReceivingAddressListBean.UserAddressBean userBean = createOrUpdateServerBean.getUserAddress();
            Intent intent = new Intent();
            intent.putExtra("user_list_bean", userBean);
            // For a save, delete_flag is false; together with user_list_bean it forms the result
            // the caller reads.
            intent.putExtra("delete_flag", false);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
