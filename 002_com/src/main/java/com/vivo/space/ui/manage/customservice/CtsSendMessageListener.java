package com.vivo.space.ui.manage.customservice;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.service.customservice.CustomServiceMarker;

/**
 * The chat screen behind an order or commodity row: a tap on the row's send button hands it the
 * item to send as a message.
 */
public interface CtsSendMessageListener extends CustomServiceMarker {
    void onSendMessage(Item item);
}
