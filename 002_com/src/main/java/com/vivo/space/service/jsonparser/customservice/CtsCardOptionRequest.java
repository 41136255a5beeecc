package com.vivo.space.service.jsonparser.customservice;

import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem;

/**
 * An option picked in the order-list dialog: the order, the device and the option, which the chat
 * screen opens as a native page, a web page with a command, a link or a plain command.
 */
public final class CtsCardOptionRequest {
    private final String orderNo;
    private final String imei;
    private final CtsOrderBean.OrderOption cardOption;
    private final CtsCardOrderItem cardItem;

    public CtsCardOptionRequest(String orderNo, String imei, CtsOrderBean.OrderOption cardOption, CtsCardOrderItem cardItem) {
        this.orderNo = orderNo;
        this.imei = imei;
        this.cardOption = cardOption;
        this.cardItem = cardItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getImei() {
        return imei;
    }

    public CtsOrderBean.OrderOption getCardOption() {
        return cardOption;
    }

    public CtsCardOrderItem getCardItem() {
        return cardItem;
    }
}
