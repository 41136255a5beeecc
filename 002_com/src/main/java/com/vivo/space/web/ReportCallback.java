/*
 * Contact-pick hook that WebActivity's pickContact passes to SingleSelectContractManager; before a
 * pick it only writes a debug log.
 */
package com.vivo.space.web;

import app.contacts.SingleSelectContractManager;

import com.vivo.space.lib.utils.LogUtils;

final class ReportCallback implements SingleSelectContractManager.PickCallback {

    @Override
    public final void onBeforePick() {
        LogUtils.d("WebActivity", "onReport");

    }

    public ReportCallback() {
    }
}
