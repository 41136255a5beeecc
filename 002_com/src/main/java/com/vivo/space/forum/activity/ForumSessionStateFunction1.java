/*
 * Kotlin one-argument callback with two uses chosen by type. Type 0 takes a Boolean and switches
 * the session list's loading view to its success or empty state. Any other type forwards a
 * nickname selection result to the personal page activity.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.utils.ForumNickNameSelectDialogController;
import com.vivo.space.lib.widget.loadingview.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumSessionStateFunction1 implements Function1 {
    // Selects which callback this instance forwards to
    public final int type;
    public final ForumBaseActivity activity;

    public ForumSessionStateFunction1(ForumBaseActivity forumBaseActivity, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A null argument throws NullPointerException here when it is unboxed.
                boolean hasData = ((Boolean) obj).booleanValue();
                int i = ForumSessionListActivity.DEFAULT_FLAG;
                ForumSessionListActivity forumSessionListActivity = (ForumSessionListActivity) this.activity;
                if (hasData) {
                    forumSessionListActivity.getBinding().loadView.setLoadState(LoadState.SUCCESS);
                } else {
                    // False means there are no sessions: the load view gets the
                    // no-personal-message hint and is then put in the EMPTY state instead of
                    // SUCCESS.
                    forumSessionListActivity.getBinding().loadView.setEmptyText(R.string.space_forum_no_personal_msg_hint);
                    forumSessionListActivity.getBinding().loadView.setLoadState(LoadState.EMPTY);
                }
                return Unit.INSTANCE;
            // Nonzero types return the nickname handler's result rather than Unit.
            default:
                return PersonalPageWithTabActivity.onNickNameSelected((PersonalPageWithTabActivity) this.activity, (ForumNickNameSelectDialogController.NickNameSelectResult) obj);
        }
    }
}
