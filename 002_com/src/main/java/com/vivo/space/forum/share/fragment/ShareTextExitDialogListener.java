/*
 * Exit dialog button listener that first calls requestPublish on the text fragment and then
 * finishes the hosting activity. getActivity returns null when the fragment is detached, and in
 * that case only the publish request is made.
 */
package com.vivo.space.forum.share.fragment;

import android.app.Activity;
import android.content.DialogInterface;

public final class ShareTextExitDialogListener implements DialogInterface.OnClickListener {
    public final ShareTextFragment textFragment;

    public ShareTextExitDialogListener(ShareTextFragment shareTextFragment) {
        this.textFragment = shareTextFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareTextFragment shareTextFragment = this.textFragment;
        shareTextFragment.requestPublish();
        Activity activity = shareTextFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
