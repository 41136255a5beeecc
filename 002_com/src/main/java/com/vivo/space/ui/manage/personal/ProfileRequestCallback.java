package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;

import com.vivo.space.jsonparser.data.UserInfo;

import app.obveto.NetConnectTask;

/**
 * The personal centre's profile answer: the header shows it (a guest's avatar from it), and the
 * account's level, points and details are asked for next.
 */
final class ProfileRequestCallback implements NetConnectTask.ResultListener<Object> {
    private final PersonalCenterActivity activity;

    ProfileRequestCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.isFinishing() || networkError || !(result instanceof UserInfo)) {
            return;
        }
        UserInfo info = (UserInfo) result;
        activity.userInfo = info;
        activity.updateFriendButton();
        activity.personalHeaderView.bindUserInfo(info, false);
        if (!activity.isOwner && !TextUtils.isEmpty(info.getUserAvatar())) {
            activity.avatarUrl = info.getUserAvatar();
            activity.loadAvatar();
        }
        PersonalCenterActivity.requestAccountInfo(activity);
    }
}
