/*
 * One callback object serves three listener interfaces, each casting the stored target to its own
 * type. A real-name verification result re-runs the post activity's permission check, a
 * time-picker change updates a vote dialog, and an activity result feeds picked media into a
 * moment fragment.
 */
package com.vivo.space.forum.share.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.realname.RealNameVerifier;

import com.vivo.space.forum.share.fragment.ShareMomentFragment;
import com.vivo.space.forum.view.VoteTimePickerDialogFragment;
import com.vivo.space.forum.view.vote.picker.VTimePicker;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.activitystack.SafeIntent;

import java.util.ArrayList;
import java.util.Collection;

public final class ForumShareCallback implements RealNameVerifier.VerifyResultCallback,
        ActivityResultCallback, VTimePicker.OnTimeChangedListener {
    public final Object fragment;

    public ForumShareCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyResult(int status) {
        // The status is ignored, so every verification result leads to the same check.
        AbsSharePostActivity.checkPermissionsAndInit((AbsSharePostActivity) fragment);
    }

    @Override
    public void onTimeChanged(VTimePicker view, int hourOfDay, int minute) {
        VoteTimePickerDialogFragment.setTimeFields((VoteTimePickerDialogFragment) fragment, hourOfDay, minute);
    }

    @Override
    public void onActivityResult(Object m) {
        ActivityResult result = (ActivityResult) m;
        // Returns without doing anything when the result is null, is not RESULT_OK, or carries no
        // intent.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        SafeIntent safeIntent = new SafeIntent(data);
        Collection<? extends PickedMedia> pickedImages = safeIntent.getParcelableArrayListExtra("image_picker_result_key");
        ArrayList<PickedMedia> medias = new ArrayList<>();
        // A missing or empty list leaves the fragment untouched. Otherwise the media are copied
        // into a new ArrayList and passed on with true as the second argument.
        if (pickedImages != null && !pickedImages.isEmpty()) {
            medias.addAll(pickedImages);
            ShareMomentFragment shareMomentFragment = (ShareMomentFragment) fragment;
            shareMomentFragment.selectImages(medias, true);
        }
    }
}
