/*
 * On the order-success screen, opens the order detail web page when a URL exists, and reports a
 * click event in every case.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.EwRenewOrderSuccessActivity;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.utils.CommonStartHelper;

import bridge.BridgeCenter;
import app.stats.VivoDataReportUtils;

public final class ShareOrderClickListener implements View.OnClickListener {

    final EwRenewOrderSuccessActivity activity;

    public ShareOrderClickListener(EwRenewOrderSuccessActivity ewRenewOrderSuccessActivity) {
        this.activity = ewRenewOrderSuccessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EwRenewOrderSuccessActivity ewRenewOrderSuccessActivity = this.activity;
        // TextUtils.isEmpty treats null and "" alike, so either one skips the page launch while
        // the event below is still reported.
        if (!TextUtils.isEmpty(EwRenewOrderSuccessActivity.getOrderDetailUrl(ewRenewOrderSuccessActivity))) {
            BridgeCenter.getBridge();
            // The URL is fetched again from the activity rather than reused from the check above.
            CommonStartHelper.startWebPage(ewRenewOrderSuccessActivity, EwRenewOrderSuccessActivity.getOrderDetailUrl(ewRenewOrderSuccessActivity));
        }
        // The event id and the null params are fixed, so every click reports the same event
        // whether or not a page opened.
        VivoDataReportUtils.reportEvent(1, "197|001|01|077", null);
    }
}
