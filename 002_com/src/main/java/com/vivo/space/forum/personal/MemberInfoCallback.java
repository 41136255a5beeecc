package com.vivo.space.forum.personal;

import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.lib.widget.loadingview.LoadState;

import loader.DataLoader;
import profile.UserInfo2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile editor's member-info answer: the member's profile (avatar, birthday, sex, age,
 * constellation, location) is handed to the editor as its loaded data and the form shows; without
 * one the editor shows the failed state with its retry.
 */
final class MemberInfoCallback implements Callback<ForumMemberInfoServerBean> {
    private final PersonalEditActivity activity;

    MemberInfoCallback(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForumMemberInfoServerBean> call, Response<ForumMemberInfoServerBean> response) {
        if (activity.isFinishing()) {
            return;
        }
        ForumMemberInfoServerBean body = response.body();
        ForumMemberInfoServerBean.DataBean data = body != null ? body.getData() : null;
        ForumMemberInfoServerBean.DataBean.UserProfileBean bean = data != null ? data.getUserProfile() : null;
        if (!response.isSuccessful() || bean == null) {
            activity.updateLoadState(LoadState.FAILED);
            return;
        }
        UserInfo2 userProfile = new UserInfo2();
        userProfile.setAvatarUrl(bean.getAvatar());
        userProfile.setBirthday(bean.getBirthDay());
        userProfile.setSex(bean.getSex());
        userProfile.setAge(bean.getAge() != null ? bean.getAge() : 0);
        userProfile.setConstellation(bean.getConstellation());
        userProfile.setLocation(bean.getLocation());
        activity.onDataLoaded(userProfile, "memberInfo", DataLoader.CODE_SUCCESS, false);
        activity.updateLoadState(LoadState.SUCCESS);
    }

    @Override
    public void onFailure(Call<ForumMemberInfoServerBean> call, Throwable t) {
        if (!activity.isFinishing()) {
            activity.updateLoadState(LoadState.FAILED);
        }
    }
}
