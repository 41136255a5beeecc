/*
 * A long press on a chat session row opens a list dialog with a delete entry, a report entry when
 * reporting is enabled, and an exit button. The activity is passed to the dialog three times,
 * together with the pressed session.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.view.View;

import com.vivo.space.forum.db.Session;
import com.vivo.space.forum.widget.DismissDialogClickListener;
import com.vivo.space.forum.widget.ForumDialogDismissListener;
import com.vivo.space.forum.widget.SessionReportDialog;
import app.dimen.ResourceUtils;

public final class SessionLongClickListener implements View.OnLongClickListener {
    public final ForumSessionListActivity activity;
    public final Session session;

    @Override
    public final boolean onLongClick(View view) {
        ForumSessionListActivity forumSessionListActivity = this.activity;
        forumSessionListActivity.getClass();
        final SessionReportDialog sessionReportDialog = new SessionReportDialog(forumSessionListActivity, forumSessionListActivity, forumSessionListActivity, this.session);
        // Delete is always added first, so it sits at index 0, and report, when present, sits at
        // index 1.
        sessionReportDialog.getItems().add(ResourceUtils.getString2(R.string.space_forum_detail_delete_session));
        if (sessionReportDialog.isReportEnabled()) {
            sessionReportDialog.getItems().add(ResourceUtils.getString2(R.string.space_forum_detail_report));
        }
        // The list is copied into a String array for the item choices, and each choice is wired to
        // ForumDialogDismissListener.
        sessionReportDialog.setItems((CharSequence[]) sessionReportDialog.getItems().toArray(new String[0]), new ForumDialogDismissListener(sessionReportDialog));
        // The exit button gets its own listener built on the same dialog instance.
        sessionReportDialog.setNegativeButton(R.string.space_forum_exit, new DismissDialogClickListener(sessionReportDialog));
        sessionReportDialog.create().show();
        // Returning true consumes the long press, so the row's ordinary click does not also fire.
        return true;
    }

    public SessionLongClickListener(ForumSessionListActivity forumSessionListActivity, Session session) {
        this.activity = forumSessionListActivity;
        this.session = session;
    }
}
