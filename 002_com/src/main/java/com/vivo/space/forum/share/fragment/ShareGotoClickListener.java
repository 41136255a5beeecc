/*
 * Starts the gotoAtPage flow from a share fragment: it hides input, hands the fragment and that
 * method name to the login helper to run after login, then reports step 2.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import account2.LoginHelper;

public final class ShareGotoClickListener implements View.OnClickListener {

    public final AbsShareFragment fragment;

    public ShareGotoClickListener(AbsShareFragment absShareFragment) {
        this.fragment = absShareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // receiver and method name handed to the login helper
        Object[] args = new Object[2];
        args[0] = this.fragment;
        args[1] = "gotoAtPage";
        this.fragment.hideInput();
        // onBeforeAction runs before the login helper and interceptAction after it, whereas the
        // text variant intercepts first.
        this.fragment.onBeforeAction();
        LoginHelper.getInstance().invokeAfterLogin(this.fragment.getContext(), args);
        this.fragment.interceptAction();
        this.fragment.reportStep("2");
    }
}
