package com.vivo.space.forum.personal;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.lib.base.BaseApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the sex choice: the saved profile is bound again, so the row shows the new sex.
 */
final class SaveSexCallback implements Callback<ForumEditProfileServerBean> {
    private final PersonalEditActivity activity;

    SaveSexCallback(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForumEditProfileServerBean> call, Response<ForumEditProfileServerBean> response) {
        ForumEditProfileServerBean body = response.body();
        // Success needs HTTP 200, a body and a body code of 0, as for the nickname.
        if (response.code() == 200 && body != null && body.getCode() == 0 && body.getData() != null) {
            activity.bindUserProfile(body.getData());
        } else {
            String noServerData = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_no_server_data);
            Toast.makeText(activity, body != null && !TextUtils.isEmpty(body.getToast()) ? body.getToast() : noServerData,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ForumEditProfileServerBean> call, Throwable t) {
        if (!call.isCanceled()) {
            Toast.makeText(activity, R.string.space_forum_personal_edit_commit_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
