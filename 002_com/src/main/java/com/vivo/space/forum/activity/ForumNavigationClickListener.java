/*
 * Routes a click to one of six targets by the id fixed at construction and casts the stored target
 * to the type that id expects; ids 0 and 5 call setTiTleBackToHome on their screen, and ids 1 to 4
 * call static click handlers.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.activity.fragment.FollowFragment;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.service.settings.SettingsActivity;

public final class ForumNavigationClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ForumNavigationClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((ForumFollowAndFansActivity) this.target).setTiTleBackToHome();
                return;
            case 1:
                ForumReportReasonActivity.onReasonViewClick((ForumReportReasonActivity) this.target);
                return;
            case 2:
                FollowFragment.onFollowViewClick((FollowFragment) this.target);
                return;
            case 3:
                ForumCommentOperationDialog.onOperationViewClick((ForumCommentOperationDialog) this.target);
                return;
            case 4:
                SearchActivity.onSearchViewClick((SearchActivity) this.target);
                return;
            // Every id outside 0 to 4 lands here, so the target for any such id must be a
            // SettingsActivity.
            default:
                ((SettingsActivity) this.target).setTiTleBackToHome();
                return;
        }
    }
}
