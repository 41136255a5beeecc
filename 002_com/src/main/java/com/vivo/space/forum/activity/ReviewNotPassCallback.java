/*
 * Handles the server reply after a not-passed review reason is submitted. A failed HTTP status, a
 * missing body or a nonzero code shows a failure toast. Code 0 confirms the submission: it returns
 * result -1 with a flag to the caller, opens the post detail page for this post and closes the
 * screen. A network failure shows the default failure text and logs the error.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.lib.base.BaseApplication;
import route.RouterHelper;
import ui.toast.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ReviewNotPassCallback implements Callback<ForumBaseBean> {
    final ForumPostReviewNotPassActivity activity;

    ReviewNotPassCallback(ForumPostReviewNotPassActivity forumPostReviewNotPassActivity) {
        this.activity = forumPostReviewNotPassActivity;
    }

    @Override
    public final void onResponse(Call<ForumBaseBean> call, Response<ForumBaseBean> response) {
        // The checks run left to right, so getCode is only called once body() is known to be
        // non-null.
        if (!response.isSuccessful() || response.body() == null || response.body().getCode() != 0) {
            ForumBaseBean body = response.body();
            String message = this.activity.getString(R.string.space_forum_examine_post_not_passed);
            // prefer the server's message when it sends one
            if (body != null && !TextUtils.isEmpty(body.getToast())) {
                message = body.getToast();
            }
            Toast.makeText(BaseApplication.getInstance(), message, 0).show();
            return;
        }
        ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_forum_examine_post_passed, 0).show();
        Intent intent = new Intent();
        // setResult runs before finish so the calling screen receives uploadNotPassReasonSuccess
        // set to true with result code -1.
        intent.putExtra("uploadNotPassReasonSuccess", true);
        this.activity.setResult(-1, intent);
        RouterHelper.getInstance().getClass();
        // The activity's post id is sent as tid, so the detail page opens for the same post.
        RouterHelper.build("/forum/forumPostDetail").withString("tid", ForumPostReviewNotPassActivity.getPostId(this.activity)).navigation();
        this.activity.finish();
    }

    @Override
    public final void onFailure(Call<ForumBaseBean> call, Throwable th) {
        ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_forum_examine_post_not_passed, 0).show();
        androidx.preference.c_2.d(new StringBuilder("uploadNotPassReason onFailure :"), th, "ForumPostReviewNotPassA");
    }
}
