/*
 * Click listener for two forum screens chosen by type: type 0 shows the video confirm activity's
 * confirmation dialog, and any other type passes the clicked view to the personal page's menu
 * handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.ForumBaseActivity;

public final class ForumShowClickDispatcher implements View.OnClickListener {
    public final int type;
    public final ForumBaseActivity activity;

    public ForumShowClickDispatcher(ForumBaseActivity forumBaseActivity, int i10) {
        this.type = i10;
        this.activity = forumBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        ForumBaseActivity forumBaseActivity = this.activity;
        // A type paired with the wrong activity class fails with ClassCastException on click.
        switch (i10) {
            case 0:
                ((ForumVideoConfirmActivity) forumBaseActivity).confirmDialog.show();
                return;
            default:
                PersonalPageWithTabActivity.onMenuClick((PersonalPageWithTabActivity) forumBaseActivity, view);
                return;
        }
    }
}
