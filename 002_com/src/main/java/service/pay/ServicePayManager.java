/*
 * Provides one lazily created shared instance that sends pay-bill requests by order number and
 * keeps the login-callback handle that PayBillCallback stores and later removes.
 */
package service.pay;

import android.content.Context;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.ui.viewholder.ServiceOrderViewHolder;

import bill.pay.BillPayClient;
import bill.pay.BillPayRequest;

public final class ServicePayManager {

    /**
     * ResettableLazy builds the instance on the first get; the field is static, so all callers
     * share one manager and one handle.
     */
    private static ResettableLazy<ServicePayManager> instanceHolder = new ResettableLazy<ServicePayManager>() {
        @Override
        protected final ServicePayManager create() {
            return new ServicePayManager();
        }
    };

    private UnRegisterble unregisterable;

    static UnRegisterble getUnregisterable(ServicePayManager servicePayManager) {
        return servicePayManager.unregisterable;
    }

    static void setUnregisterable(ServicePayManager servicePayManager, UnRegisterble unRegisterble) {
        servicePayManager.unregisterable = unRegisterble;
    }

    public static ServicePayManager getInstance() {
        return instanceHolder.get();
    }

    public final void payBill(String orderNo, ServiceOrderViewHolder serviceOrderViewHolder, Context context) {
        BillPayRequest billPayRequest = new BillPayRequest();
        billPayRequest.setOrderNo(orderNo);
        // A new client is created for each call, and its result goes to a PayBillCallback holding
        // this manager.
        new BillPayClient().payBill2(billPayRequest, new PayBillCallback(this, serviceOrderViewHolder, context));
    }
}
