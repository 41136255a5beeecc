/*
 * Handles the result of an urge-shipment request for one order card. A null response is only
 * logged. Otherwise, if the card has a type, that type is disabled and the activity is asked to
 * update the card. A card without a type is logged and left unchanged.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CtsCardEntry;

import app.util.function.ValueConsumer;
import app.service2.GenericResponse;

/**
 * 催发货请求结果回调
 */
public final class UrgeShipConsumer implements ValueConsumer {
    public final CustomServiceActivity activity;
    public final CtsCardEntry cardEntry;

    public UrgeShipConsumer(CustomServiceActivity activity, CtsCardEntry ctsCardEntry) {
        this.activity = activity;
        this.cardEntry = ctsCardEntry;
    }

    @Override
    public final void accept(Object param1) {
        GenericResponse response = (GenericResponse) param1;
        int mode = CustomServiceActivity.DEFAULT_MODE;
        CustomServiceActivity activity = this.activity;
        // Any response that is not null counts as success; its contents are never examined.
        if (response == null) {
            LogUtils.error("CustomServiceActivity", "urgeShip ctsResultBean null");
        } else {
            CtsCardEntry cardEntry = this.cardEntry;
            if (cardEntry.getCardType() == null) {
                LogUtils.error("CustomServiceActivity", "requestServerInterface null");
            } else {
                // The type is disabled before notifyOrderUpdate, so the update already carries the
                // disabled state.
                cardEntry.getCardType().setEnabled(false);
                activity.notifyOrderUpdate(cardEntry);
            }
        }
    }
}
