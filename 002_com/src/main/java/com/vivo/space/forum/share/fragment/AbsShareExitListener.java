/*
 * Handles the exit choice of a share dialog: it ends the fragment and then closes the hosting
 * activity.
 */
package com.vivo.space.forum.share.fragment;

import android.app.Activity;
import android.content.DialogInterface;

public final class AbsShareExitListener implements DialogInterface.OnClickListener {

    public final AbsShareFragment fragment;

    public AbsShareExitListener(AbsShareFragment absShareFragment) {
        this.fragment = absShareFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AbsShareFragment absShareFragment = this.fragment;
        absShareFragment.finishFragment();
        // getActivity returns null once the fragment is no longer attached, so in that case the
        // finish is skipped instead of throwing.
        Activity activity = absShareFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
