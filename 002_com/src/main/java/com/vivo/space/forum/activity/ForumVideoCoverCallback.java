/*
 * Bridges two callback kinds to their screens. An image-save completion always goes to the video
 * cover activity, whatever the kind. An activity result goes to the move-post activity for kind 1
 * and to the bottom input controller's image-pick handler for any other kind.
 */
package com.vivo.space.forum.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.forum.layout.ForumBottomInputController;

import app.image2.ImageSaveTask;

public final class ForumVideoCoverCallback implements ImageSaveTask.SaveCallback, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ForumVideoCoverCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void onSaveComplete(String str, String str2) {
        ForumVideoCoverActivity.onSaveResult((ForumVideoCoverActivity) this.target, str, str2);
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        // Kind 1, not 0, selects the move result; kind 0 and every other value take the default
        // branch.
        switch (this.kind) {
            case 1:
                PostDetailOperationMoveActivity.onMoveResult((PostDetailOperationMoveActivity) this.target, (ActivityResult) obj);
                return;
            default:
                ForumBottomInputController.onImagePickResult((ForumBottomInputController) this.target, (ActivityResult) obj);
                return;
        }
    }
}
