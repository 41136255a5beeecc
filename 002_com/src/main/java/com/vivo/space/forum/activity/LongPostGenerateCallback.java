/*
 * Retrofit callback that fills in the long-post editor's circle from the forum the server returns.
 * Failures are ignored. A response changes nothing unless it is successful, has code 0 and carries
 * data with a forum.
 */
package com.vivo.space.forum.activity;

import android.text.TextUtils;

import com.vivo.space.forum.entity.PostLongGenerateServerBean;

import forum.draft.DraftTopicInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LongPostGenerateCallback implements Callback<PostLongGenerateServerBean> {
    final PostLongTextActivity activity;

    LongPostGenerateCallback(PostLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<PostLongGenerateServerBean> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<PostLongGenerateServerBean> call, Response<PostLongGenerateServerBean> response) {
        PostLongTextActivity postLongTextActivity;
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0 && response.body().getData() != null && response.body().getData().getForum() != null) {
            DraftTopicInfo.DraftForum forum = response.body().getData().getForum();
            String forumName = forum.getName();
            String forumId = forum.getForumId();
            // invalid is 1 when either the name or the id is empty, so a half-filled forum is
            // never applied.
            int invalid = (TextUtils.isEmpty(forumName) || TextUtils.isEmpty(forumId)) ? 1 : 0;
            boolean noCircle = TextUtils.isEmpty((postLongTextActivity = this.activity).mCircleId);
            // Applies only while the activity has no circle id, so a circle that is already set is
            // never overwritten; with mCircleId "" and a forum that has both a name and an id,
            // both fields and the circle label are filled.
            if (invalid == 0 && noCircle) {
                postLongTextActivity.mCircleName = forumName;
                postLongTextActivity.mCircleId = forumId;
                PostLongTextActivity.getCircleView(postLongTextActivity).setText(forumName);
            }
        }
    }
}
