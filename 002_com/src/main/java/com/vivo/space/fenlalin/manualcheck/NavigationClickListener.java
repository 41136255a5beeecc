/*
 * Dispatches a click by action code to one of four targets, and the stored target must be of the
 * type its code expects. Code 0 sends a third-app check activity's title back to home, 1 forwards
 * a video click, and 2 forwards an option click on a comment dialog. Every other code forwards the
 * click to a search activity.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.view.View;

import com.vivo.space.forum.share.fragment.ShareVideoFragment;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;
import com.vivo.space.search.SearchActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0:
                ThirdAppCheckActivity thirdAppCheckActivity = (ThirdAppCheckActivity) this.target;
                int i2 = ThirdAppCheckActivity.DEFAULT_POSITION;
                thirdAppCheckActivity.setTiTleBackToHome();
                return;
            case 1:
                ShareVideoFragment.onVideoClick((ShareVideoFragment) this.target);
                return;
            case 2:
                ForumCommentOperationDialog.handleOptionClick((ForumCommentOperationDialog) this.target);
                return;
            // Any code besides 0, 1 and 2, including negative ones, needs a SearchActivity target.
            default:
                SearchActivity.onViewClick((SearchActivity) this.target);
                return;
        }
    }
}
