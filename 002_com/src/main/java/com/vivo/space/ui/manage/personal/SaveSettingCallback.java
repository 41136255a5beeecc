package com.vivo.space.ui.manage.personal;

import com.vivo.space.jsonparser.PrivacyInfo;
import com.vivo.space.utils.PreferenceHelper2;

import app.obveto.NetConnectTask;

/**
 * The answer to saving the privacy settings: saved when the request went through and the server
 * named no error; the saved settings are then kept on the phone. The screen finishes the switch's
 * loading and reverts it on failure.
 */
final class SaveSettingCallback implements NetConnectTask.ResultListener<Object> {
    private final PersonalPrivacySettingActivity activity;
    private final String tag;
    private final boolean viewProfile;
    private final boolean allowFriend;

    SaveSettingCallback(PersonalPrivacySettingActivity activity, String tag, boolean viewProfile, boolean allowFriend) {
        this.activity = activity;
        this.tag = tag;
        this.viewProfile = viewProfile;
        this.allowFriend = allowFriend;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        boolean success = !networkError && activity.privacyData.getErrorInfo() == null;
        if (success) {
            PreferenceHelper2.getInstance().putBoolean(PrivacyInfo.KEY_PROFILE, viewProfile);
            PreferenceHelper2.getInstance().putBoolean(PrivacyInfo.KEY_ALLOW_FRIEND, allowFriend);
        }
        activity.onSaveResult(success, tag, allowFriend, viewProfile);
    }
}
