/*
 * Click handler that hides the keyboard, then runs a login check for the share activity, passing
 * the activity and the action name "gotoAtPage" as its two arguments.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import account2.LoginHelper;

public final class AtPageClickListener implements View.OnClickListener {
    public final AbsShareActivity activity;

    public AtPageClickListener(AbsShareActivity absShareActivity) {
        this.activity = absShareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] args = new Object[2];
        AbsShareActivity activity = this.activity;
        args[0] = activity;
        args[1] = "gotoAtPage";
        activity.hideInputMethod();
        LoginHelper.getInstance().checkLogin(activity, args);
    }
}
