package com.vivo.space.ui.manage.personal;

import com.vivo.space.jsonparser.PrivacyInfo;
import com.vivo.space.utils.PreferenceHelper2;

import app.obveto.NetConnectTask;

/**
 * The answer to loading the privacy settings: the switches take the server's state (without
 * saving it back) and the phone keeps it; without an answer the stored state stays shown.
 */
final class PrivacyLoadCallback implements NetConnectTask.ResultListener<Object> {
    private final PersonalPrivacySettingActivity activity;

    PrivacyLoadCallback(PersonalPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.isFinishing() || networkError || !(result instanceof PrivacyInfo)) {
            return;
        }
        PrivacyInfo info = (PrivacyInfo) result;
        activity.ignoreSwitchEvent = true;
        activity.profileSwitch.setChecked(info.isViewProfile());
        activity.friendSwitch.setChecked(info.isAllowFriend());
        activity.ignoreSwitchEvent = false;
        activity.profileLoaded = true;
        activity.friendLoaded = true;
        PreferenceHelper2.getInstance().putBoolean(PrivacyInfo.KEY_PROFILE, info.isViewProfile());
        PreferenceHelper2.getInstance().putBoolean(PrivacyInfo.KEY_ALLOW_FRIEND, info.isAllowFriend());
    }
}
