/*
 * Handles the two buttons of an agreement dialog for the custom-service activity: the negative one
 * retries login with code "3", and the positive one reports failure reason "3" and closes the
 * activity.
 */
package com.vivo.space.service.customservice;

import app.exposure.ServiceReporter;
import com.vivo.space.lib.utils.AgreementDialogUtil;

final class CustomServiceFinishCallback implements AgreementDialogUtil.AgreementCallback {
    final CustomServiceActivity activity;

    CustomServiceFinishCallback(CustomServiceActivity customServiceActivity) {
        this.activity = customServiceActivity;
    }

    @Override
    public final void onNegative() {
        CustomServiceActivity.doLoginWithCode(this.activity, "3");
    }

    @Override
    public final void onPositive() {
        ServiceReporter.getInstance().getClass();
        ServiceReporter.reportFailureReason("3");
        this.activity.finish();
    }
}
