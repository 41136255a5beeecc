/*
 * Handles the reply to LocationActivity's save: the loading dialog closes on every outcome, a
 * success returns the server's profile data and finishes, and any other reply or a failed call
 * keeps the picker open with a toast.
 */
package com.vivo.space.forum.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.lib.base.BaseApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the location save: the saved profile goes back to PersonalEditActivity (request 131) as "data".
 */
final class SaveLocationCallback implements Callback<ForumEditProfileServerBean> {
    private final LocationActivity activity;

    SaveLocationCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForumEditProfileServerBean> call, Response<ForumEditProfileServerBean> response) {
        // Dismissed first, so neither a success nor an error leaves the spinner up.
        activity.progressDialogDismiss();
        ForumEditProfileServerBean body = response.body();
        // Success needs HTTP 200, a body and a body code of 0, as for the nickname.
        if (response.code() == 200 && body != null && body.getCode() == 0) {
            Intent intent = new Intent();
            // The extra holds the server's profile data, not the chosen city, and it may be null.
            intent.putExtra("data", body.getData());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            String noServerData = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_no_server_data);
            // The server's message is preferred; a null body or an empty message falls back to the
            // library's no-data text.
            Toast.makeText(activity, body != null && !TextUtils.isEmpty(body.getToast()) ? body.getToast() : noServerData,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ForumEditProfileServerBean> call, Throwable t) {
        activity.progressDialogDismiss();
        // A call ended through Call.cancel() also arrives here and shows no toast.
        if (!call.isCanceled()) {
            Toast.makeText(activity, R.string.space_forum_personal_edit_commit_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
