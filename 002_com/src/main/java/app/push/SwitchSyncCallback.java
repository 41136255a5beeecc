/*
 * A push request callback that only logs the result of syncing all switch states, writing the
 * response code on success and the error code on failure.
 */
package app.push;

import com.vivo.push.restructure.request.IPushRequestCallback;

import logging.LogPrinter;

public final class SwitchSyncCallback implements IPushRequestCallback {
    SwitchSyncCallback() {}

    @Override
    public void onSuccess(Object responseCode) {
        // The response must be a Number; any other type throws ClassCastException here.
        LogPrinter.logWithValue(((Number) responseCode).intValue(), "syncAllSwitchStatus onSuccess: "," ", "SystemNotifyUtils");
    }

    @Override  // com.vivo.push.restructure.request.IPushRequestCallback
    public void onError(int code) {
        LogPrinter.logWithValue(code, "syncAllSwitchStatus onError: "," ", "SystemNotifyUtils");
    }
}
