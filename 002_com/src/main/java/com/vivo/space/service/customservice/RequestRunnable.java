/*
 * Executes one prepared NetConnectTask when run; trackOrder posts it to delay each tracking
 * request.
 */
package com.vivo.space.service.customservice;

import app.obveto.NetConnectTask;

final class RequestRunnable implements Runnable {
    final NetConnectTask request;

    RequestRunnable(NetConnectTask req) {
        this.request = req;
    }

    @Override
    public void run() {
        request.execute();
    }
}
