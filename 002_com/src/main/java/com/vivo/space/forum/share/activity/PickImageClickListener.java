/*
 * Click handler that opens the image picker to choose one long-text cover. It configures a picker
 * session limited to image extensions, registers a callback that sends the chosen media on to
 * cropping, then launches the picker.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.imagepicker.picker.restrict.RestrictType;

import app.imagepicker.PickerCallbacks;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;
import app.media4.MediaUtils;

public final class PickImageClickListener implements View.OnClickListener {
    public final ForumSelectLongTextCoverActivity activity;

    public PickImageClickListener(ForumSelectLongTextCoverActivity forumSelectLongTextCoverActivity) {
        this.activity = forumSelectLongTextCoverActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumSelectLongTextCoverActivity forumSelectLongTextCoverActivity = this.activity;
        PickerSession s = new PickerLauncher(forumSelectLongTextCoverActivity).createSession(PickerExtensions.IMAGE_EXTENSIONS);

        s.setCameraEnabled(false);
        s.applyHeicTransformLegacy();
        s.setPreview(true);
        // The size cap is the unit size squared times 30. For example, a unit size of 1024 gives
        // 1024 × 30 × 1024 = 31,457,280.
        s.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize());
        s.setRestrictType(RestrictType.PersonalImage);
        s.setMaxCount(1);
        s.setMimeFilter("7");
        // The listener is registered before launchPicker(), so it is already in place when a pick
        // arrives.
        PickerCallbacks.setListener(new PickedMediaCallback(forumSelectLongTextCoverActivity));
        s.getPicker().launchPicker();
    }
}
