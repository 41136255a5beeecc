/*
 * Finishes the held post detail list activity once a launched activity comes back with a success
 * result, acting as its ActivityResultCallback.
 */
package com.vivo.space.forum.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultFinishCallback implements ActivityResultCallback {
    public final ForumPostDetailListActivity activity;

    public ActivityResultFinishCallback(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i10 = ForumPostDetailListActivity.DEFAULT_FLAG;
        // -1 is Activity.RESULT_OK; any other code, such as RESULT_CANCELED (0), leaves the
        // activity open.
        if (((ActivityResult) obj).getResultCode() == -1) {
            this.activity.finish();
        }
    }
}
