/*
 * Immutable record of a single card: its id, display name, CtsOrderBean.OrderOption type and the
 * CtsCardOrderItem it carries. The constructor sets all four values and the getters only read them
 * back.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem;


public class CtsCardEntry {
    private final String cardId;
    private final String cardName;
    private final CtsOrderBean.OrderOption cardType;
    /**
     * Only the constructor assigns this and no setter exists here, so it keeps the item passed in.
     */
    private CtsCardOrderItem orderItem;

    public CtsCardEntry(String cardId, String cardName, CtsOrderBean.OrderOption cardType, CtsCardOrderItem item) {
        this.cardId = cardId;
        this.cardName = cardName;
        this.cardType = cardType;
        this.orderItem = item;
    }

    public String getCardName() {
        return cardName;
    }

    public CtsCardOrderItem getOrderItem() {
        return orderItem;
    }

    public CtsOrderBean.OrderOption getCardType() {
        return cardType;
    }

    public String getCardId() {
        return cardId;
    }
}
