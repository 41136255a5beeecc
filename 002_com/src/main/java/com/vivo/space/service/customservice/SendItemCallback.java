/*
 * Reports the progress of sending a CtsSendItem back to the CouponTipController. The item's send
 * state is set to -1 when sending starts and to 1 when a result arrives, and a ShopOrder result is
 * also added to the chat as an order item.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;

final class SendItemCallback implements ResultCallback {
    private final CouponTipController owner;
    private final CtsSendItem sendItem;

    SendItemCallback(CouponTipController owner, CtsSendItem sendItem) {
        this.owner = owner;
        this.sendItem = sendItem;
    }

    @Override
    public void onStart() {
        CouponTipController.updateSendState(owner, sendItem, -1);
    }

    @Override
    public void onFinish() {
        // empty
    }

    @Override
    public void onResult(Object resultData) {
        CouponTipController.updateSendState(owner, sendItem, 1);
        if (resultData instanceof ShopOrder) {
            CouponTipController.getChatViewHelper(owner).addOrderItem((ShopOrder) resultData);
        }
    }
}
