/*
 * Passes a zone join error, with its code and message, to the join error handler together with the
 * view model.
 */
package com.vivo.space.forum.zone;

import callbacks.ErrorListener;

public final class ZoneJoinCallback implements ErrorListener {
    public final ZoneDetailViewModel viewModel;

    public ZoneJoinCallback(ZoneDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(int code, String message) {
        // The handler takes the message before the code, the reverse of onError's order.
        ZoneDetailViewModel$joinZone$1.handleJoinError(viewModel, message, code);
    }
}
