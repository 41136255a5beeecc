/*
 * Reacts to an @-mention by opening a contact-picking dialog fragment on the video list activity's
 * fragment manager, with an observer built from that activity watching the dialog's lifecycle.
 */
package com.vivo.space.forum.activity;

import unnamed.AtMentionWatcher;

import com.vivo.space.forum.contact.SelectContactDialogFragment;

public final class ContactDialogListener implements AtMentionWatcher.OnAtListener {
    final ForumVideoListActivity activity;

    ContactDialogListener(ForumVideoListActivity forumVideoListActivity) {
        this.activity = forumVideoListActivity;
    }

    @Override // unnamed.AtMentionWatcher.OnAtListener
    public final void onAt() {
        ForumVideoListActivity forumVideoListActivity = this.activity;
        SelectContactDialogFragment fragment = SelectContactDialogFragment.Factory.create();
        // Registered before show, so the observer is in place from the dialog's first lifecycle
        // event.
        fragment.getLifecycle().addObserver(new ForumVideoListActivityContactDialogObserver(forumVideoListActivity));
        fragment.show(forumVideoListActivity.getSupportFragmentManager(), "");
    }
}
