/*
 * Handles a click for one pay way. On the first click it creates a PaymentRuleDialog, with an
 * empty CtsDataDealer, and stores it on the adapter. Later clicks only replace that dialog's title
 * and content. Each click then reports a trace with the channel code and both order ids, stores
 * the click time on the adapter, and shows the dialog.
 */
package app.payment.cashier;

import android.content.Context;
import android.view.View;

import app.logging.PayManager;
import app.pay.channel.ChannelUtils;
import app.garlevex.GarleVexConfigHolder;
import app.garlevex.GarleVexHelper;
import app.stats.VivoDataReportUtils;

import payment.bean.PayWay;

import java.util.HashMap;

final class PayButtonClickListener implements View.OnClickListener {
    /**
     * Adapter that holds the shared dialog through its static accessors and supplies the context.
     */
    final CashierPayWayListAdapter owner;
    /**
     * Supplies the title and content that the dialog shows.
     */
    final PayWay.CustomWriting channel;
    /**
     * Pay way whose payment-way code selects the reported channel.
     */
    final PayWay order;

    PayButtonClickListener(CashierPayWayListAdapter cashierPayWayListAdapter, PayWay.CustomWriting customWriting, PayWay payWay) {
        this.owner = cashierPayWayListAdapter;
        this.channel = customWriting;
        this.order = payWay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // One dialog is shared across every pay way of the adapter, so a click on a different pay
        // way reuses it with new text.
        if (CashierPayWayListAdapter.getSelectedCoupon(this.owner) == null) {
            CtsDataDealer dealer = new CtsDataDealer() {
            };
            Context context = CashierPayWayListAdapter.getContext(this.owner);
            PayWay.CustomWriting customWriting2 = this.channel;
            CashierPayWayListAdapter.setSelectedCoupon(this.owner, new PaymentRuleDialog(context, customWriting2.getTitle(), customWriting2.getContent(), dealer));
        } else {
            CashierPayWayListAdapter cashierPayWayListAdapter = this.owner;
            PayWay.CustomWriting customWriting3 = this.channel;
            CashierPayWayListAdapter.getSelectedCoupon(cashierPayWayListAdapter).setRuleContent(customWriting3.getTitle(), customWriting3.getContent());
        }
        GarleVexConfigHolder instance = GarleVexConfigHolder.getInstance();
        PayWay payWay = this.order;
        String paymentWayCode = payWay.getPaymentWayCode();
        instance.getClass();
        HashMap<String, String> hashMap = new HashMap<>();
        // The channel code is derived from the payment-way code through ChannelUtils.
        String channelCode = ChannelUtils.getChannelCode(paymentWayCode);
        hashMap.put("paymentchannel", channelCode);
        hashMap.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        String orderId = GarleVexHelper.getOrderId();
        hashMap.put("pay_orderid", orderId);
        VivoDataReportUtils.reportTraceEventWithPierce("021|022|01|077", 2, hashMap, null, true);
        // setSelectedCouponId receives the click time in milliseconds.
        CashierPayWayListAdapter.setSelectedCouponId(this.owner, System.currentTimeMillis());
        // Both branches above leave the adapter holding a non-null dialog, so it can be shown
        // here.
        CashierPayWayListAdapter.getSelectedCoupon(this.owner).show();
    }
}
