/*
 * Handles the save-draft choice of a share dialog: it asks the fragment to publish, logs the
 * fragment's UI state, then closes the hosting activity.
 */
package com.vivo.space.forum.share.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import com.vivo.space.forum.utils.ForumExtend;

public final class AbsShareSaveDraftListener implements DialogInterface.OnClickListener {

    public final AbsShareFragment fragment;

    public AbsShareSaveDraftListener(AbsShareFragment absShareFragment) {
        this.fragment = absShareFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AbsShareFragment absShareFragment = this.fragment;
        absShareFragment.requestPublish();
        // The UI bean is read after requestPublish has run and is logged under the tag
        // AbsShareFragment through the route helper.
        ForumExtend.handleVideoRoute("save draft = " + this.fragment.getUiBean(), "AbsShareFragment");
        // Null once the fragment is detached; then the activity is simply not finished.
        Activity activity = absShareFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
