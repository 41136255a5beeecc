/*
 * Opens the web page behind a tapped order-floor entry and reports the tap. The item's action URL
 * and status are copied into a WebLinkParams. Depending on the a0_2.a() check and the item's
 * visibility, the holder's goToWebActivity is then reached either through
 * LoginHelper.runWithoutTag or by a direct call.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.push.a0_2;

import account2.LoginHelper;
import app.exposure.ServiceReporter;
import app.home.uibean.ActionUIBean;

public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderFloorAdapter adapter;
    public final ActionUIBean item;
    public final int position;

    public OrderItemClickListener(OrderFloorAdapter adapter, ActionUIBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OrderFloorAdapter adapter = this.adapter;
        adapter.getClass();
        ServiceOrderViewHolder.WebLinkParams params =
                new ServiceOrderViewHolder.WebLinkParams();
        ActionUIBean item = this.item;
        params.url = item.getActionUrl();
        params.type = item.getStatus();
        // When a0_2.a() is false and the item is visible, LoginHelper receives the holder, the
        // method name "goToWebActivity" and the params. In every other case the holder method is
        // called at once with the same params.
        if (!a0_2.a() && item.isVisible()) {
            LoginHelper loginHelper = LoginHelper.getInstance();
            ServiceOrderViewHolder holder = adapter.holder;
            loginHelper.runWithoutTag(holder.context, holder, "goToWebActivity",
                    params);
        } else {
            adapter.holder.goToWebActivity(params);
        }
        // The click report is sent on both paths, with the adapter position and the item's text.
        ServiceReporter.getInstance().getClass();
        ServiceReporter.reportOrderIconClick(position, item.getText());
    }
}
