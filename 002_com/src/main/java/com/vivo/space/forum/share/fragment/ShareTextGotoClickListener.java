/*
 * Starts the gotoAtPage flow from the text share fragment: it intercepts the action, hides input,
 * hands the fragment and method name to the login helper, then reports step 2.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import account2.LoginHelper;

public final class ShareTextGotoClickListener implements View.OnClickListener {

    public final ShareTextFragment fragment;

    public ShareTextGotoClickListener(ShareTextFragment shareTextFragment) {
        this.fragment = shareTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // receiver and method name handed to the login helper
        Object[] args = new Object[2];
        args[0] = this.fragment;
        args[1] = "gotoAtPage";
        // interceptAction runs before hideInput here, the reverse of ShareGotoClickListener.
        this.fragment.interceptAction();
        this.fragment.hideInput();
        LoginHelper.getInstance().invokeAfterLogin(this.fragment.getContext(), args);
        this.fragment.reportStep("2");
    }
}
