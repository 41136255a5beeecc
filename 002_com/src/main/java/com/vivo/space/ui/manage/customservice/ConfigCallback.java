package com.vivo.space.ui.manage.customservice;

import com.vivo.space.jsonparser.customservice.ServiceEntryConfig;

import app.obveto.NetConnectTask;

/**
 * The entrance config's answer: the config (when one came) joins the common entry, then the
 * entry flow of the intent that asked runs. A failed load runs the flow without a config.
 */
final class ConfigCallback implements NetConnectTask.ResultListener {
    private final CustomServiceActivity activity;
    private final boolean shouldTransfer;
    private final int intentFrom;

    ConfigCallback(CustomServiceActivity activity, boolean shouldTransfer, int intentFrom) {
        this.activity = activity;
        this.shouldTransfer = shouldTransfer;
        this.intentFrom = intentFrom;
    }

    @Override
    public void onResult(boolean cancelled, String data, int code, Object obj) {
        if (activity.destroyed) {
            return;
        }
        if (obj instanceof ServiceEntryConfig) {
            activity.commonEntry.setEntryConfig((ServiceEntryConfig) obj);
        }
        CustomServiceActivity.onConfigLoaded(activity, shouldTransfer, intentFrom);
    }
}
