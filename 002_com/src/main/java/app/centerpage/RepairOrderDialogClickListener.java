/*
 * Serves two click handlers chosen by kind. Kind 0 forwards to
 * ServiceCenterRepairDelegate.onSubItemClick, with owner as the delegate, first as the Context and
 * second as a RepairCallback. Any other kind is the send button of a repair-order selection
 * dialog, where owner is the order, first is an optional item listener and second is the dialog.
 */
package app.centerpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate;
import com.vivo.space.service.jsonparser.customservice.OrderRepairData;
import com.vivo.space.service.widget.customservice.CtsSelectRepairOrderDialog;

import app.customservice.CtsItemListener;
import app.response.RepairCallback;

public final class RepairOrderDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public RepairOrderDialogClickListener(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                RepairCallback callback = (RepairCallback) this.second;
                ServiceCenterRepairDelegate.onSubItemClick((ServiceCenterRepairDelegate) this.owner, context, callback);
                return;
            default:
                LogUtils.debug("CtsSelectRepairOrderDialog", "sendButton setOnClickListener");
                OrderRepairData order = (OrderRepairData) this.owner;
                String orderCode = order != null ? order.getOrderCode() : null;
                // Without a non-empty order code the click does nothing more and the dialog stays
                // open.
                if (!TextUtils.isEmpty(orderCode)) {
                    LogUtils.debug("CtsSelectRepairOrderDialog", "sendButton setOnClickListener order not null");
                    CtsItemListener listener = (CtsItemListener) this.first;
                    if (listener != null) {
                        if (order != null) {
                            orderCode = order.getOrderCode();
                        }
                        // The order code goes to the listener with action 46. A null listener
                        // skips only this call; the dialog is still dismissed.
                        listener.onItemAction(46, orderCode, false, null);
                    }
                    ((CtsSelectRepairOrderDialog) this.second).dismiss();
                }
        }
    }
}
