/*
 * Activity-result callback for the video picker. On a successful result it reads the picked media
 * list from the returned intent. It hands the first item's path to the share view model as a
 * PickedShareVideo.
 */
package com.vivo.space.forum.share.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.forum.share.viewmodel.ShareViewModel;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.activitystack.SafeIntent;

import java.util.ArrayList;

public final class PickedVideoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AbsShareActivity activity;

    public PickedVideoResultCallback(AbsShareActivity absShareActivity) {
        this.activity = absShareActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult it) {
        // -1 is Activity.RESULT_OK, so a null or cancelled result does nothing.
        if (it == null || it.getResultCode() != -1) {
            return;
        }
        Intent data = it.getData();
        if (data != null) {
            ArrayList parcelableArrayListExtra = new SafeIntent(data).getParcelableArrayListExtra("image_picker_result_key");
            // A missing or empty list is ignored; when several items come back, only the first is
            // used.
            if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
                return;
            }
            PickedMedia pickedMedia = (PickedMedia) parcelableArrayListExtra.get(0);
            // The video is built with id 0 and the file path only.
            ForumShareSuggestActivity.PickedVideo pickedVideo = new ForumShareSuggestActivity.PickedVideo(0L, pickedMedia.getPath());
            this.activity.getViewModel().dispatch(new ShareViewModel.ViewAction.PickedShareVideo(pickedVideo));
        }
    }
}
