/*
 * Opens the crop screen once media has been picked for a personal background, passing the picked
 * media under the extra crop_image_uri.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import app.imagepicker.PickedMediaListener;

public final class PersonBgCropLauncher implements PickedMediaListener {
    final ForumPersonBgChosenActivity activity;

    PersonBgCropLauncher(ForumPersonBgChosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMediaPicked(PickedMedia picked) {
        Intent intent = new Intent(this.activity, ForumCropActivity.class);
        // picked goes into the intent directly, so PickedMedia must be a type that Intent.putExtra
        // accepts, such as Parcelable or Serializable.
        intent.putExtra("crop_image_uri", picked);
        this.activity.startActivity(intent);
    }
}
