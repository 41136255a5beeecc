/*
 * Restarts loading from the failed-state retry button by showing the loading state and then
 * posting the same request choice that initViews makes. It reads the fragment's private state
 * through that fragment's static accessors.
 */
package com.vivo.space.forum.playskill;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;

final class RetryClickListener implements View.OnClickListener {
    final ForumPlaySkillBlockFragment fragment;

    RetryClickListener(ForumPlaySkillBlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadState(LoadState.LOADING, null);
        ForumPlaySkillBlockFragment.getLoadView(fragment).post(new Runnable() {
            @Override
            public void run() {
                if (ForumPlaySkillBlockFragment.isGroupModeOf(fragment)) {
                    ForumPlaySkillBlockFragment.loadFirstGroupPage(fragment);
                } else if (TextUtils.isEmpty(ForumPlaySkillBlockFragment.getSids(fragment))) {
                    ForumPlaySkillBlockFragment.loadFirstListPage(fragment);
                } else {
                    ForumPlaySkillBlockFragment.loadFirstSidsPage(fragment);
                }
            }
        });
    }
}
