/*
 * On click, opens the image picker so the user can choose one video cover image, then reports a
 * click trace event. It configures a picker session for image extensions, registers a result
 * listener tied to the activity, and only then launches the picker.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.imagepicker.PickerCallbacks;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;
import app.media4.MediaUtils;
import app.stats.VivoDataReportUtils;

import com.vivo.space.imagepicker.picker.restrict.RestrictType;

import java.util.HashMap;

public final class ForumVideoCoverPickClickListener implements View.OnClickListener {
    public final ForumVideoCoverActivity activity;

    public ForumVideoCoverPickClickListener(ForumVideoCoverActivity forumVideoCoverActivity) {
        this.activity = forumVideoCoverActivity;
    }

    public final void onClick(View view) {
        int i = ForumVideoCoverActivity.zero;
        ForumVideoCoverActivity forumVideoCoverActivity = this.activity;
        PickerSession pick = new PickerLauncher(forumVideoCoverActivity).createSession(PickerExtensions.IMAGE_EXTENSIONS);
        // HEIC pictures are converted to JPEG when the heic.transform.jpg switch is on.
        pick.applyHeicTransformLegacy();
        pick.setPreview(false);
        pick.setCameraEnabled(true);
        // The size cap is 30 times the square of the unit size; with a unit of 1024, 1024 * 30 *
        // 1024 gives 31,457,280 bytes.
        pick.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize());
        pick.setRestrictType(RestrictType.PersonalImage);
        pick.setMaxCount(1);
        pick.setMimeFilter("7");
        // The listener is registered before launchPicker so that the picked image already has a
        // receiver when the picker returns.
        PickerCallbacks.setListener(new VideoCoverPickListener(forumVideoCoverActivity));
        pick.getPicker().launchPicker();
        forumVideoCoverActivity.getClass();
        VivoDataReportUtils.reportTraceImmediateEvent(1, "131|004|01|077", new HashMap());
    }
}
