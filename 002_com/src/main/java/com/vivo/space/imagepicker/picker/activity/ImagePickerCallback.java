/*
 * Answers picker selection callbacks for the image picker activity. Of its six callbacks, only the
 * list-changed and selection-changed events act, and both close the activity.
 */
package com.vivo.space.imagepicker.picker.activity;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.imagepicker.picker.fragments.PickerSelectionListener;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

import java.util.ArrayList;

public final class ImagePickerCallback implements PickerSelectionListener {
    final ImagePickerActivity activity;

    ImagePickerCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Every media is reported as unselected, whatever it is.
     */
    @Override
    public final boolean isMediaSelected(PickedMedia pickedMedia) {
        return false;
    }

    @Override
    public final void onMediaCheckChanged(SpaceVCheckBox spaceVCheckBox, boolean checked, PickedMedia pickedMedia) {
    }

    @Override
    public final boolean onMediaCheckRequested(PickedMedia pickedMedia, SpaceVCheckBox spaceVCheckBox) {
        return false;
    }

    @Override
    public final void onOriginChecked(boolean checked) {
    }

    @Override
    public final void onSelectedListChanged(ArrayList<PickedMedia> result, boolean originChecked) {
        // The result list is dropped; only the origin flag reaches finishWithResult.
        ImagePickerActivity.finishWithResult(activity, originChecked);
    }

    @Override
    public final void onSelectionChanged() {
        activity.finish();
    }
}
