package com.evmerel.account.base.passport;

public final class ActionCallback implements SimPwdResultCallback {

    public final BaseLoginActivity activity;
    public final ExtendedAccountInfo data;

    public ActionCallback(BaseLoginActivity activity,
                   ExtendedAccountInfo data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        activity.registerRequest.submitRandomNum(data.getRandomNum());
    }

    @Override
    public void onCancel() {
        // Nothing to do when cancelled.
    }
}
