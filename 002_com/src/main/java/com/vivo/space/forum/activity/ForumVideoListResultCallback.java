/*
 * Passes an activity result to the video list screen's image handler; the stored activity is typed
 * as NoticeBaseActivity but has to be a ForumVideoListActivity, or the cast fails.
 */
package com.vivo.space.forum.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.component.NoticeBaseActivity;

public final class ForumVideoListResultCallback implements ActivityResultCallback {
    public final NoticeBaseActivity activity;

    public ForumVideoListResultCallback(NoticeBaseActivity noticeBaseActivity) {
        this.activity = noticeBaseActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ForumVideoListActivity.onImagePicked((ForumVideoListActivity) this.activity, (ActivityResult) obj);
    }
}
