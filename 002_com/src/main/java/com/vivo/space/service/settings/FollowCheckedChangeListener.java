/*
 * Switch listener for one anchor row on the live-notice screen. It reads the row's stored push
 * state, works out the opposite status and asks the activity's LiveViewModel to push it for the
 * row's position.
 */
package com.vivo.space.service.settings;

import com.torviria.widget.components.switches.VMoveBoolButton;
import com.vivo.space.service.viewmodel.LiveViewModel;

import app.service2.UserProfile;

public final class FollowCheckedChangeListener implements VMoveBoolButton.i {
    public final SettingLiveNoticeActivity activity;
    /**
     * Row position passed on to doPushForPosition.
     */
    public final int type;
    /**
     * May be null; then the open id sent is null and the stored state counts as empty.
     */
    public final UserProfile info;

    public FollowCheckedChangeListener(SettingLiveNoticeActivity settingLiveNoticeActivity, int i,
            UserProfile userProfile) {
        this.activity = settingLiveNoticeActivity;
        this.type = i;
        this.info = userProfile;
    }

    // Toggles the anchor push status: unfollowed becomes followed, anything else becomes unfollowed.
    @Override
    public final void onCheckedChanged(VMoveBoolButton vMoveBoolButton, boolean z) {
        SettingLiveNoticeActivity settingLiveNoticeActivity = activity;
        LiveViewModel viewModel = SettingLiveNoticeActivity.getViewModel(settingLiveNoticeActivity);
        UserProfile userProfile = this.info;
        String liveAnchorOpenId = userProfile != null ? userProfile.getLiveAnchorOpenId() : null;
        String pushSwitchState;
        // A missing profile or state becomes "" so that find always receives a non-null string.
        if (userProfile == null || (pushSwitchState = userProfile.getPushSwitchState()) == null) {
            pushSwitchState = "";
        }
        AnchorPushStatus anchorPushStatus2 = AnchorPushStatus.Companion.find(pushSwitchState);
        AnchorPushStatus anchorPushStatus3 = AnchorPushStatus.UN_FOLLOW;
        // The target status comes from the stored state, not from the switch's new value z. For
        // example, stored UN_FOLLOW sends FOLLOW's status, and FOLLOW or any unrecognised state
        // sends UN_FOLLOW's.
        viewModel.doPushForPosition(this.type, liveAnchorOpenId,
                anchorPushStatus2 == anchorPushStatus3 ? AnchorPushStatus.FOLLOW.getStatus()
                        : anchorPushStatus3.getStatus());
    }
}
