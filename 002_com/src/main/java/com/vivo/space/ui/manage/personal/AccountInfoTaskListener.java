package com.vivo.space.ui.manage.personal;

import com.vivo.space.jsonparser.data.AccountInfo;
import com.vivo.space.utils.UrlConstants;

import app.obveto.NetConnectTask;

/**
 * The answers to the personal centre's account requests: level and points from the account
 * answer, nickname and phone from the details answer, shown together once both have answered,
 * with the profile's age, gender, location and constellation.
 */
final class AccountInfoTaskListener implements com.vivo.space.network.NetTaskListener {
    private final PersonalCenterActivity activity;
    private AccountInfo account;
    private AccountInfo detail;

    AccountInfoTaskListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(NetConnectTask task, boolean networkError, Object result) {
        if (networkError || !(result instanceof AccountInfo)) {
            return;
        }
        if (UrlConstants.ACCOUNT_DETAIL_URL.equals(task.getTag())) {
            detail = (AccountInfo) result;
        } else {
            account = (AccountInfo) result;
        }
    }

    @Override
    public void onAllFinished() {
        if (activity.isFinishing() || (account == null && detail == null)) {
            return;
        }
        AccountInfo info = new AccountInfo();
        if (account != null) {
            info.setLevel(account.getLevel());
            info.setPoints(account.getPoints());
        }
        if (detail != null) {
            info.setNickName(detail.getNickName());
            info.setPhone(detail.getPhone());
        }
        info.setAge(activity.userInfo.getAge());
        info.setGender(activity.userInfo.getGender());
        info.setLocation(activity.userInfo.getLocation());
        info.setConstellation(activity.userInfo.getConstellation());
        activity.personalHeaderView.bindUserLevel(info);
        account = null;
        detail = null;
    }
}
