package com.vivo.space.service.jsonparser.customservice;

import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem;

/**
 * An option picked on an order card, with the order it belongs to; the chat screen acts on it by
 * its jump type (dialog, page, message or request).
 */
public final class CtsOptionJump {
    private final String orderNo;
    private final String operateType;
    private final CtsOrderBean.OrderOption option;
    private final CtsCardOrderItem orderItem;

    public CtsOptionJump(String orderNo, String operateType, CtsOrderBean.OrderOption option, CtsCardOrderItem orderItem) {
        this.orderNo = orderNo;
        this.operateType = operateType;
        this.option = option;
        this.orderItem = orderItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOperateType() {
        return operateType;
    }

    public CtsOrderBean.OrderOption getOption() {
        return option;
    }

    public CtsCardOrderItem getOrderItem() {
        return orderItem;
    }
}
