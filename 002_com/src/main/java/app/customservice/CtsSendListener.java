/*
 * Callback receiving a customer-service item to send and an integer send status.
 */
package app.customservice;

import com.vivo.space.service.jsonparser.customservice.CtsSendItem;

public interface CtsSendListener {
    void onSend(CtsSendItem sendItem);

    void onSendStatus(int status);
}
