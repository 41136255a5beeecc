/*
 * Feeds the result of a detail request back into the detail activity through its static helpers: a
 * loaded record or null is stored, and on finish the screen is marked ready and refreshed.
 */
package com.vivo.space.alsavex.ui;

import app.model.ServiceInfo2;
import request.RequestCallback;

final class DetailLoadCallback extends RequestCallback<ServiceInfo2> {

    final DetectDetailActivity activity;

    DetailLoadCallback(DetectDetailActivity detectDetailActivity) {
        this.activity = detectDetailActivity;
    }

    @Override // request.RequestCallback
    public final void onFinish() {
        DetectDetailActivity activity = this.activity;
        DetectDetailActivity.markDataReady(activity);
        DetectDetailActivity.refreshDetailInfo(activity);
    }

    @Override // request.RequestCallback
    public final void onEmpty() {
        // An empty response clears the stored detail to null.
        DetectDetailActivity.setDetailInfo(this.activity, null);
    }

    @Override // request.RequestCallback
    public final void onSuccess(ServiceInfo2 serviceInfo2) {
        DetectDetailActivity.setDetailInfo(this.activity, serviceInfo2);
    }
}
