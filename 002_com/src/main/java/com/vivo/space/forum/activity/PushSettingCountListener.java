/*
 * On pull-to-refresh, raises the push settings activity's type counter by one and asks its view
 * model for the follow list using the new value.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.viewmodel.PushSettingViewModel;

import refresh.OnRefreshListener;

public final class PushSettingCountListener implements OnRefreshListener {
    final ForumPushSettingsActivity activity;

    PushSettingCountListener(ForumPushSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        PushSettingViewModel activityViewModel = ForumPushSettingsActivity.getActivityViewModel(this.activity);
        // The increment must happen before the fetch so that the request carries the next value;
        // for example, type 2 becomes 3 and 3 is requested.
        ForumPushSettingsActivity.setType(this.activity, ForumPushSettingsActivity.getType(this.activity) + 1);
        activityViewModel.getFollowInfoList(ForumPushSettingsActivity.getType(this.activity));
    }
}
