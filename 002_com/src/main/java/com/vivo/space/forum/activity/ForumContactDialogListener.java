/*
 * When the option panel reports a result, opens a contact-selection dialog over the video list
 * screen; the result code itself is not read.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.contact.SelectContactDialogFragment;

import panel.OptionPanel;

public final class ForumContactDialogListener implements OptionPanel.ResultCallback {
    public final ForumVideoListActivity activity;

    public ForumContactDialogListener(ForumVideoListActivity forumVideoListActivity) {
        this.activity = forumVideoListActivity;
    }

    @Override
    public final void onResult(int i) {
        ForumVideoListActivity forumVideoListActivity = this.activity;
        forumVideoListActivity.getClass();
        SelectContactDialogFragment fragment = SelectContactDialogFragment.Factory.create();
        // The observer is attached before show, so it is registered before the dialog's lifecycle
        // starts moving.
        fragment.getLifecycle().addObserver(new ForumVideoListActivityContactDialogObserver(forumVideoListActivity));
        fragment.show(forumVideoListActivity.getSupportFragmentManager(), "");
    }
}
