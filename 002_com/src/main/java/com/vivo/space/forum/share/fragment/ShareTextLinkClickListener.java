/*
 * Opens the link flow of the text share: after intercepting and hiding input it asks the web
 * editor for its native JSON and passes the reply, with the activity, to onNativeJsonForLink.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ShareTextLinkClickListener implements View.OnClickListener {

    public final ShareTextFragment fragment;
    public final FragmentActivity activity;

    public ShareTextLinkClickListener(final FragmentActivity fragmentActivity, final ShareTextFragment shareTextFragment) {
        this.fragment = shareTextFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        fragment.interceptAction();
        fragment.hideInput();
        fragment.callH5ForResult("getNativeJson", null, json -> ShareTextFragment.onNativeJsonForLink(this.activity, fragment, (String) json));
        // Step 3 is reported within the click itself, whether or not the callback has run yet.
        fragment.reportStep("3");
    }
}
