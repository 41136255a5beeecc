/*
 * Presenter for the LoginActivity2 login screen; response handlers reach the screen through view2.
 */
package com.evmerel.account.base.passport;

import android.app.NotificationManager;
import android.content.Context;

import com.evmerel.account.base.common.AccountBaseLib;

public final class LoginPresenter extends BaseLoginPresenter {

    public LoginActivity2 view2;

    public LoginPresenter(LoginActivity2 view) {
        super(view);
        view2 = view;
        NotificationManager notificationManager = (NotificationManager) AccountBaseLib.getContext()
                .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Clearing view2 after the base dismissal makes handlers that check view2 skip all later UI
     * updates.
     */
    @Override
    public void dismissDialog(BaseActivityPresenter mInterfaceContext) {
        super.dismissDialog(mInterfaceContext);

        this.view2 = null;
    }

}
