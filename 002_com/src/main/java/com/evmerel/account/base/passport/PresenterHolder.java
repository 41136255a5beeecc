package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.SetPwdMsgRegisterActivity;

/**
 * What the set-password page's requests need of the page: the page itself (the register and
 * reset callbacks finish it and toast on it), its dialog view for loading and common parameters,
 * and the auth app's random number it was started with.
 */
public final class PresenterHolder {
    public final SetPwdMsgRegisterActivity activity;
    public final BaseDialogActivity view;
    public final String authAppRandomNum;

    public PresenterHolder(SetPwdMsgRegisterActivity activity) {
        this.activity = activity;
        this.view = activity;
        this.authAppRandomNum = activity.authRandomNum;
    }
}
