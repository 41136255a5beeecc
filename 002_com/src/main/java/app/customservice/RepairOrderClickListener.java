/*
 * Click handler for a repair-order row that opens the order's detail web page. It acts only when
 * the row is not flagged fromOtherOrder and the order has both a non-empty code and a non-empty
 * type. In every other case the click is only logged.
 */
package app.customservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import bridge.BridgeCenter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.OrderRepairData;
import com.vivo.space.utils.CommonStartHelper;

public class RepairOrderClickListener implements View.OnClickListener {

    public final boolean fromOtherOrder;
    public final OrderRepairData orderData;
    public final Context context;

    public RepairOrderClickListener(boolean fromOtherOrder, OrderRepairData orderData, Context context) {
        this.fromOtherOrder = fromOtherOrder;
        this.orderData = orderData;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append("item setOnClickListener fromOtherOrder = ");
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CtsSelectRepairOrderDialog", sb, fromOtherOrder);
        // Rows flagged fromOtherOrder never navigate, and neither do rows with a missing order
        // code or type. For example, code ABC with type 1 builds a query of
        // orderCode=ABC&orderType=1&show_title=1.
        if (!fromOtherOrder) {
            OrderRepairData order = orderData;
            if (!TextUtils.isEmpty(order != null ? order.getOrderCode() : null)) {
                OrderRepairData order1 = orderData;
                if (!TextUtils.isEmpty(order1 != null ? order1.getType() : null)) {
                    LogUtils.debug("CtsSelectRepairOrderDialog", "item setOnClickListener");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("https://www.vivo.com.cn/member/repair/order/detail?orderCode=");
                    OrderRepairData order2 = orderData;
                    sb2.append(order2 != null ? order2.getOrderCode() : null);
                    sb2.append("&orderType=");
                    OrderRepairData order3 = orderData;
                    sb2.append(order3 != null ? order3.getType() : null);
                    sb2.append("&show_title=1");
                    String url = sb2.toString();
                    BridgeCenter.getBridge();
                    // Opens the built address through CommonStartHelper.startWebPage, using the
                    // context given at construction.
                    CommonStartHelper.startWebPage(context, url);
                }
            }
        }
    }
}
