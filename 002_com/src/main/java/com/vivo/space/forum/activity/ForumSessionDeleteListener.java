/*
 * Dialog button listener that holds a session list activity and one session. On click it asks the
 * activity's static helper to delete that session and dismiss the clicked dialog. The button index
 * is ignored, so the same action runs for whichever button the listener is attached to.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.db.Session;

public final class ForumSessionDeleteListener implements DialogInterface.OnClickListener {
    public final ForumSessionListActivity activity;
    public final Session session;

    public ForumSessionDeleteListener(ForumSessionListActivity forumSessionListActivity, Session session) {
        this.activity = forumSessionListActivity;
        this.session = session;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ForumSessionListActivity.deleteSessionAndDismiss(this.activity, this.session, dialogInterface);
    }
}
