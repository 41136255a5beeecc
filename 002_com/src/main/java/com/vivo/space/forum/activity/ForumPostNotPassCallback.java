/*
 * Retrofit callback that loads the reasons a post failed review and hands them to the not-pass
 * activity. A transport failure is logged and reported through the network-exception helper. An
 * unsuccessful or empty response, a non-zero business code or missing reason data each shows a
 * toast instead. Only a complete reply appends the reasons to the activity's list and asks the
 * activity to display them.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.lib.R;
import com.vivo.space.forum.entity.ForumPostNotPassReasonServerBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import ui.toast.ToastUtils;
import app.util3.FileIoUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ForumPostNotPassCallback implements Callback<ForumPostNotPassReasonServerBean> {
    final ForumPostReviewNotPassActivity activity;

    ForumPostNotPassCallback(ForumPostReviewNotPassActivity forumPostReviewNotPassActivity) {
        this.activity = forumPostReviewNotPassActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ForumPostNotPassReasonServerBean> call, Throwable th) {
        LogUtils.debug("ForumPostReviewNotPassA", "onFailure:" + th.getMessage());
        // The helper is given a listener that toasts whatever message it reports.
        FileIoUtil.showNetExceptionMessage(new ForumNotPassToastListener());
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ForumPostNotPassReasonServerBean> call, Response<ForumPostNotPassReasonServerBean> response) {
        // Covers both HTTP errors and missing bodies, and shows the connection-exception text for
        // either.
        if (!response.isSuccessful() || response.body() == null) {
            ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_net_server_cnt_exception, 0).show();
            return;
        }
        // Zero is the only code treated as success; any other value shows the generic
        // server-exception toast.
        if (response.body().getCode() != 0) {
            ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_server_exception, 0).show();
            return;
        }
        ForumPostNotPassReasonServerBean.DataBean data = response.body().getData();
        if (data == null || data.getReasonDataList() == null) {
            ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_server_exception, 0).show();
        } else {
            ForumPostReviewNotPassActivity forumPostReviewNotPassActivity = this.activity;
            // Reasons are appended rather than replaced, so a second successful call adds to any
            // reasons already held.
            ForumPostReviewNotPassActivity.getReasons(forumPostReviewNotPassActivity).addAll(data.getReasonDataList());
            ForumPostReviewNotPassActivity.showReasonList(forumPostReviewNotPassActivity);
        }
    }
}
