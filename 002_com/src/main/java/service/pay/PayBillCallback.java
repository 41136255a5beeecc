/*
 * Handles the result of a bill payment request sent by ServicePayManager.payBill. A success whose
 * body carries data starts the payment in the order view holder; any other success or a failure
 * shows a pay error there, passing the body or null. When login is needed it registers a login
 * callback and keeps the returned handle in the manager, so the listener can remove that same
 * handle once the token is verified.
 */
package service.pay;

import android.app.Activity;
import android.content.Context;

import com.vivo.push.PushSwitchChecker;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.ui.viewholder.ServiceOrderViewHolder;

import bill.pay.BillNetCallback;
import bill.pay.PayResponse;

import retrofit2.Call;
import retrofit2.Response;

import account2.LoginHelper;
import account2.TokenVerifyListener;
import account2.UserInfoManager;

import app.lifecycle.ActivityStack;

final class PayBillCallback extends BillNetCallback<PayResponse> {

    final ServicePayManager manager;

    final ServiceOrderViewHolder orderViewHolder;

    final Context context;

    PayBillCallback(ServicePayManager servicePayManager, ServiceOrderViewHolder serviceOrderViewHolder, Context context) {
        this.manager = servicePayManager;
        this.orderViewHolder = serviceOrderViewHolder;
        this.context = context;
    }

    @Override
    public final void onLoginRequired() {
        Context context = this.context;
        // Login needs an Activity; when the stored context is not one, the top activity of the
        // stack is used instead.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
        ServicePayManager servicePayManager = this.manager;
        // The handle lives in a single field of the manager, so a second registration before
        // verification replaces the first one's handle.
        ServicePayManager.setUnregisterable(servicePayManager, LoginHelper.getInstance().registerLoginCallback(activity, false, new TokenVerifyListener() {
            @Override
            public final void onTokenVerified(int code, boolean success) {
                LoginHelper.getInstance().removeListener(ServicePayManager.getUnregisterable(servicePayManager));
            }
        }));
    }

    @Override
    public final void onRetryRequired() {
        if (PushSwitchChecker.isEnabled()) {
            UserInfoManager.getInstance().logOut2(16);
        }
        LoginHelper.getInstance().jumpAccountLogin3(this.context, "shop_page");
    }

    @Override
    public final void onFailed(Response response, Throwable e) {
        LogUtils.debug("ServicePayManager", "payBill() onFailure=" + e);
        ServiceOrderViewHolder serviceOrderViewHolder = this.orderViewHolder;
        if (serviceOrderViewHolder != null) {
            // A null response passes a null body to showPayError.
            serviceOrderViewHolder.showPayError(response == null ? null : (PayResponse) response.body());
        }
    }

    @Override
    public final void onSuccess(Call<PayResponse> call, Response<PayResponse> response) {
        PayResponse body = response.body();
        ServiceOrderViewHolder serviceOrderViewHolder = this.orderViewHolder;
        // When the view holder is null, the result is dropped without any call.
        if (body != null && body.getData() != null) {
            if (serviceOrderViewHolder != null) {
                serviceOrderViewHolder.startPay(body);
                return;
            }
            return;
        }
        if (serviceOrderViewHolder != null) {
            serviceOrderViewHolder.showPayError(body);
        }
    }
}
