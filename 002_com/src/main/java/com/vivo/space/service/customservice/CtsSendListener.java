package com.vivo.space.service.customservice;

/**
 * Receives the text the customer-service input bar sends (typed text or a draft handed to it).
 */
public interface CtsSendListener {
    void onSend(String text);
}
