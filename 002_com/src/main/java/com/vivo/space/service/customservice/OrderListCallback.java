package com.vivo.space.service.customservice;

/**
 * Sends the user's client info to the person who took the chat once the order list is known, so
 * the info lists the orders. onStart is what loadOrderList answers when no list can be loaded (no
 * account): the info then goes without orders.
 */
final class OrderListCallback implements ResultCallback {
    private final CtsPeopleNetManager manager;

    OrderListCallback(CtsPeopleNetManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        manager.sendClientInfo();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(Object result) {
        manager.sendClientInfo();
    }
}
