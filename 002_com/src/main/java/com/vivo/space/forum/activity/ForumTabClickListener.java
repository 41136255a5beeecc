/*
 * Dispatches a click by the construction-time code. Code 0 passes the clicked view to the personal
 * page's more handler, code 1 forwards the click to a stored layout, and any other code calls the
 * host info dialog's name-click handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;

public final class ForumTabClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumTabClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PersonalPageWithTabActivity.onMoreClick((PersonalPageWithTabActivity) this.target, view);
                return;
            case 1:
                ((SpaceRelativeLayout) this.target).performClick();
                return;
            default:
                LiveHostInfoDialogFragment.onNameClick((LiveHostInfoDialogFragment) this.target);
                return;
        }
    }
}
