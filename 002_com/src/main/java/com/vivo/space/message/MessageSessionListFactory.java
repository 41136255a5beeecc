/*
 * Supplies a new SessionListController for the session list activity on each call. It wires the
 * controller to a fresh ControllerCallback bound to the same activity, and creates the callback
 * first because the controller's constructor takes it.
 */
package com.vivo.space.message;

import kotlin.jvm.functions.Function0;

import ui.SessionListController;

public final class MessageSessionListFactory implements Function0 {
    public final MessageSessionListActivity activity;

    public MessageSessionListFactory(MessageSessionListActivity messageSessionListActivity) {
        this.activity = messageSessionListActivity;
    }

    @Override
    public final Object invoke() {
        int i = MessageSessionListActivity.DEFAULT_FLAG;
        MessageSessionListActivity messageSessionListActivity = this.activity;
        MessageSessionListActivity.ControllerCallback callback = new MessageSessionListActivity.ControllerCallback(messageSessionListActivity);
        return new SessionListController(messageSessionListActivity, callback);
    }
}
