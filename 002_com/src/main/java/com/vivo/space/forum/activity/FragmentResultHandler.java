/*
 * Forwards a fragment result bundle to the video list activity's selected-contacts handler. The
 * request key is ignored, so every result delivered to this listener is treated as a contact
 * selection.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class FragmentResultHandler implements FragmentResultListener {
    public final ForumVideoListActivity activity;

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        ForumVideoListActivity.handleSelectedContacts(this.activity, result);
    }

    public FragmentResultHandler(ForumVideoListActivity forumVideoListActivity) {
        this.activity = forumVideoListActivity;
    }
}
