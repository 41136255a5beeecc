/*
 * Click listener whose index chooses the action: the allow-comment switch on the send post
 * settings page, returning a personal page's title to home, or showing loading and fetching on the
 * @-mention notification list.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.activity.fragment.ForumMessageNotifyAtListFragment;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public MultiTargetClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Every index other than 0 and 1 falls to the default, which needs a
        // ForumMessageNotifyAtListFragment target.
        switch (this.index) {
            case 0:
                ForumSendPostSettingActivity.onAllowCommentClick((ForumSendPostSettingActivity) obj);
                break;
            case 1:
                int i = PersonalPageWithTabActivity.NO_TAB;
                ((PersonalPageWithTabActivity) obj).setTiTleBackToHome();
                break;
            default:
                ForumMessageNotifyAtListFragment.showLoadingAndFetch((ForumMessageNotifyAtListFragment) obj);
                break;
        }
    }
}
